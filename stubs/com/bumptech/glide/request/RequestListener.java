// Stand-in for Glide's request listener; builders keep the listeners they are given.
package com.bumptech.glide.request;

public interface RequestListener<R> {
}
