// Stand-in for Glide's resource transformation.
package com.bumptech.glide.load;

public interface Transformation<T> {
}
