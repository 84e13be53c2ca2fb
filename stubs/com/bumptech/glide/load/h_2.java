// Stand-in for Glide's named request option (under its shrunk name), a key of the options' values.
package com.bumptech.glide.load;

public final class h_2<T> {
}
