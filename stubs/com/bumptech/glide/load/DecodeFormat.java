// Stand-in for Glide's decode format: how bitmaps are decoded.
package com.bumptech.glide.load;

public enum DecodeFormat {
    /** Decode as ARGB_8888 (without it, the stand-in decodes as RGB_565, Glide 3's default). */
    PREFER_ARGB_8888
}
