// Stand-in for Glide's downsample strategy (under its shrunk name).
package com.bumptech.glide.load.q.d;

public abstract class l {
}
