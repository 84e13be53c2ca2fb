// Stand-in: Glide's RequestManager under its shrunk name; RequestManager does the work.
package com.bumptech.glide;

import android.content.Context;

public class j_2 extends RequestManager {
    public j_2(Glide glide, com.bumptech.glide.n.h_2 lifecycle, com.bumptech.glide.n.m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
