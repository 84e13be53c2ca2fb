// Stand-in for Glide's cache key (under its shrunk name), a request's signature.
package com.bumptech.glide.load;

public interface g_2 {
}
