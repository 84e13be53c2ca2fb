// Stand-in for Glide's resource transformation (under its shrunk name).
package com.bumptech.glide.load;

public interface m<T> {
}
