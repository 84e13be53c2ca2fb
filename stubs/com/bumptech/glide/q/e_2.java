// Stand-in for Glide's request listener (under its shrunk name); builders keep the listeners they are given.
package com.bumptech.glide.q;

public interface e_2<R> {
}
