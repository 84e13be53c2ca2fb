// Stand-in for Glide's request lifecycle; this stand-in ties no request to a lifecycle.
package com.bumptech.glide.manager;

public interface Lifecycle {
}
