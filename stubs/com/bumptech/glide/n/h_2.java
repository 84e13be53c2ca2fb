// Stand-in for Glide's request lifecycle (under its shrunk name); this stand-in ties no request to a lifecycle.
package com.bumptech.glide.n;

public interface h_2 {
}
