package com.moengage.core.internal.storage.database.contract;

import android.content.Context;
import android.net.Uri;

/**
 * Content URI of the inbox messages.
 */
public class InboxContract {

    public static Uri getContentUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".moengage.provider/messages");
    }
}
