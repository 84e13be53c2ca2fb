// Stand-in for Glide's disk cache strategy (under its shrunk name); this stand-in keeps no disk cache.
package com.bumptech.glide.load.o;

public abstract class j_2 {
}
