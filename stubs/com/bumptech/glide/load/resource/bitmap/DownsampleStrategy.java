// Stand-in for Glide's downsample strategy.
package com.bumptech.glide.load.resource.bitmap;

public abstract class DownsampleStrategy {
}
