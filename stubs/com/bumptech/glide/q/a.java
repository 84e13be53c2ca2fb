// Stand-in: Glide's BaseRequestOptions under its shrunk name; BaseRequestOptions does the work.
package com.bumptech.glide.q;

import com.bumptech.glide.request.BaseRequestOptions;

public abstract class a<T extends a<T>> extends BaseRequestOptions<T> {
}
