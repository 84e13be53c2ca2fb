// Stand-in for Glide's RequestBuilder: one load of a model (a URL, file: or http:, or a File) into an ImageView,
// starting from its manager's options. It shows the placeholder, reads the model's bytes, decodes them with
// BitmapFactory in the options' format, at the options' size, and shows the result, or the error image when
// the bytes can't be read or decoded. The load runs at once, on the caller's thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {
    private Object model;
    private List<RequestListener<TranscodeType>> listeners = new ArrayList<>();

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
                          Context context) {
        apply(requestManager.getDefaultRequestOptions());
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<TranscodeType> load(String model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<TranscodeType> load(File model) {
        this.model = model;
        return this;
    }

    /** Adds a listener. */
    public RequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        listeners.add(requestListener);
        return this;
    }

    /** Replaces the listeners with this one. */
    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        listeners = new ArrayList<>();
        listeners.add(requestListener);
        return this;
    }

    @Override
    public RequestBuilder<TranscodeType> clone() {
        RequestBuilder<TranscodeType> copy = super.clone();
        copy.listeners = new ArrayList<>(listeners);
        return copy;
    }

    public void into(ImageView view) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        Bitmap bitmap = decode();
        if (bitmap != null) {
            view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
        } else if (errorId != 0) {
            view.setImageResource(errorId);
        }
    }

    private Bitmap decode() {
        if (model == null) {
            return null;
        }
        byte[] bytes;
        try (InputStream in = (model instanceof File ? ((File) model).toURI().toURL() : new URL(model.toString()))
                .openStream()) {
            bytes = in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = format == DecodeFormat.PREFER_ARGB_8888
                ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) {
            return null;
        }
        int width = overrideWidth != UNSET ? overrideWidth : bitmap.getWidth();
        int height = overrideHeight != UNSET ? overrideHeight : bitmap.getHeight();
        return width == bitmap.getWidth() && height == bitmap.getHeight()
                ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
