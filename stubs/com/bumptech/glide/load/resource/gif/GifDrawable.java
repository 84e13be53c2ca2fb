// Stand-in for Glide's animated GIF drawable: a type to load as; this stand-in decodes no GIFs.
package com.bumptech.glide.load.resource.gif;

public class GifDrawable {
}
