// Stand-in for Glide's GlideBuilder: what GlideModules set before Glide starts.
package com.bumptech.glide;

import com.bumptech.glide.request.RequestOptions;

public final class GlideBuilder {
    RequestOptions defaultRequestOptions = new RequestOptions();

    /** The options every load starts from. */
    public void setDefaultRequestOptions(RequestOptions defaultRequestOptions) {
        this.defaultRequestOptions = defaultRequestOptions;
    }
}
