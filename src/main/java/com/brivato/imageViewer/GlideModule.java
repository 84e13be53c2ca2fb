package com.brivato.imageViewer;

import android.content.Context;

public final class GlideModule extends com.bumptech.glide.o.a {
    @Override
    public void a(Context context, com.bumptech.glide.c_2 builder) {
        // Apply options to the builder here.
        builder.a(new com.bumptech.glide.q.f_2().a(com.bumptech.glide.load.b_2.PREFER_ARGB_8888));
    }
}
