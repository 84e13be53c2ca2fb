// Stand-in for Glide's request manager tree node (under its shrunk name).
package com.bumptech.glide.n;

public interface m {
}
