// Stand-in for Glide's cache key, a request's signature.
package com.bumptech.glide.load;

public interface Key {
}
