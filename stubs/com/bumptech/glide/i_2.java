// Stand-in: Glide's RequestBuilder under its shrunk name; RequestBuilder does the work.
package com.bumptech.glide;

import android.content.Context;

public class i_2<TranscodeType> extends RequestBuilder<TranscodeType> {
    protected i_2(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
