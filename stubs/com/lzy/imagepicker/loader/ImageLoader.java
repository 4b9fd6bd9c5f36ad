// Stand-in for ImagePicker (com.lzy.imagepicker): how the picker loads an image into a view (the app's
// GlideImageLoader implements it). The stand-in's picker uses the system chooser, which shows its own thumbnails.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
