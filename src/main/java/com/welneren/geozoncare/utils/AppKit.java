package com.welneren.geozoncare.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Request language and picked-image helpers.
 */
public class AppKit {
    /**
     * Longest side of a compressed picture, the size the image picker saves.
     */
    private static final int MAX_SIDE = 1000;

    public static String GetLanguage() {
        return ToolsClass.GetLanguage();
    }

    /**
     * Decodes the picture at path, halving it until its longest side is at most MAX_SIDE.
     */
    public static Bitmap compressBitMap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static String bitMaptoString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
