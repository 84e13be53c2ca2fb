// Stand-in for Glide's RequestOptions: options of their own, not tied to a load.
package com.bumptech.glide.request;

public class RequestOptions extends BaseRequestOptions<RequestOptions> {
}
