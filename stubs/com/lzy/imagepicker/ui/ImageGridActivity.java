// Stand-in for ImagePicker (com.lzy.imagepicker), which cannot be had here: instead of its own image grid it
// opens the system's image chooser; see ImagePicker for what it returns.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {

    private static final int CHOOSE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null)
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    ImagePicker picker = ImagePicker.getInstance();
                    if (picker.isCrop()) bitmap = crop(bitmap, picker);
                    // Even without crop, the image is re-encoded to a new cache file, where the
                    // library returns the original file's path.
                    File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
                    try (OutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                    ImageItem item = new ImageItem();
                    item.path = file.getAbsolutePath();
                    ArrayList<ImageItem> items = new ArrayList<>();
                    items.add(item);
                    setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
                }
            } catch (IOException e) {
                Log.e("ImagePicker", "cannot read the chosen image", e);
            }
        }
        finish();
    }

    /** The centre of the image in the focus box's proportions, scaled to the output size. */
    private static Bitmap crop(Bitmap bitmap, ImagePicker picker) {
        float ratio = picker.getFocusWidth() / (float) picker.getFocusHeight();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // No crop screen lets the user move this box; e.g. a 1000×800 image with a square focus
        // box keeps 800×800 from x 100.
        int cw = Math.min(w, Math.round(h * ratio)), ch = Math.min(h, Math.round(cw / ratio));
        Bitmap centre = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        return Bitmap.createScaledBitmap(centre, picker.getOutPutX(), picker.getOutPutY(), true);
    }
}
