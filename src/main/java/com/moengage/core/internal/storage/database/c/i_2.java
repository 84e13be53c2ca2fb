package com.moengage.core.internal.storage.database.c;

import android.content.Context;
import android.net.Uri;

/**
 * Content URI of the inbox messages.
 */
public class i_2 {

    public static Uri a(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".moengage.provider/messages");
    }
}
