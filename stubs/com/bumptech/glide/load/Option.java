// Stand-in for Glide's named request option, a key of the options' values.
package com.bumptech.glide.load;

public final class Option<T> {
}
