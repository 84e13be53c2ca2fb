// Stand-in for Glide's disk cache strategy; this stand-in keeps no disk cache.
package com.bumptech.glide.load.engine;

public abstract class DiskCacheStrategy {
}
