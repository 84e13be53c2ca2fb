// Stand-in for Glide's GlideBuilder (under its shrunk name): what GlideModules set before Glide starts.
package com.bumptech.glide;

import com.bumptech.glide.request.RequestOptions;

public final class c_2 {
    RequestOptions defaultRequestOptions = new RequestOptions();

    /** The options every load starts from. */
    public void a(RequestOptions defaultRequestOptions) {
        this.defaultRequestOptions = defaultRequestOptions;
    }
}
