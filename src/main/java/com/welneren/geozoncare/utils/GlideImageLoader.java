/*
 * Plugs Glide into the image picker: the picker hands over a path, an ImageView and a target size,
 * and Glide loads the file into that view.
 */
package com.welneren.geozoncare.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * Loads the image picker's local pictures with Glide.
 */
public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(path).override(width, height).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
