// Stand-in for Glide's request priority; nothing in this app names a value.
package com.bumptech.glide;

public enum Priority {
}
