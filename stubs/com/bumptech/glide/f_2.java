// Stand-in for Glide's request priority (under its shrunk name); nothing in this app names a value.
package com.bumptech.glide;

public enum f_2 {
}
