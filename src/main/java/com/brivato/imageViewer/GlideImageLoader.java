package com.brivato.imageViewer;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoader {
    public static void loadImage(Context context, String url,
                                 int w, int h, ImageView imageView) {

        if(isActivityDestroyed(context)) return;

        RequestManager requestManager = getRequestManager(context);
        RequestBuilder<String> request = buildRequest(requestManager, url, w, h);
        request.into(imageView);
    }

    public static boolean isActivityDestroyed(Context context) {
        if(context == null) return true;

        if(context instanceof Activity) {
            Activity activity = (Activity)context;
            if (activity.isFinishing()) {
                return true;
            }
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
        }

        return false;
    }

    // Zero values leave the corresponding option unset
    private static RequestBuilder<String> applySize(Integer width, Integer height,
                                                 RequestBuilder requestBuilder) {
        BaseRequestOptions<RequestOptions> options = new RequestOptions();

        if(width != 0) {
            options.b(width);
        }
        if(height != 0) {
            options.a(height);
        }

        requestBuilder.apply(options);
        return requestBuilder;
    }
    
    private static RequestBuilder<String> buildRequest(RequestManager requestManager,
                                                          String src, Integer w, Integer h) {
        RequestBuilder<Drawable> request = requestManager.load(src);
        applySize(w, h, request);
        return (RequestBuilder<String>) (RequestBuilder) request;
    }

    private static RequestManager getRequestManager(Context context) {
        return Glide.with(context);
    }
}
