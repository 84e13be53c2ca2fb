// Stand-in for Glide's app module (under its shrunk name): set up Glide's builder when Glide starts.
package com.bumptech.glide.o;

import android.content.Context;

import com.bumptech.glide.c_2;

public abstract class a {
    public abstract void a(Context context, c_2 builder);
}
