// Stand-in: Glide's RequestOptions under its shrunk name; RequestOptions does the work.
package com.bumptech.glide.q;

import com.bumptech.glide.request.RequestOptions;

public class f_2 extends RequestOptions {
}
