package com.brivato.imageViewer;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an image URL into an ImageView through Glide, showing the placeholder while it loads and the error image
 * if it can't be loaded.
 */
public class ImageLoader {
    public static void loadImage(Context context, String url, int placeholder, int error, ImageView view) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(view);
    }
}
