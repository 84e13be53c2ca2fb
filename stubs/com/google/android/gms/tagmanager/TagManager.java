// Stand-in for Google Tag Manager's TagManager: one per app, holding the data layer. Tag Manager's servers can't
// be reached, so a container is found when its id has the container-id form (GTM- and letters and digits) or
// the app ships a default container resource (an id other than -1).
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.regex.Pattern;

public class TagManager {
    private static final Pattern CONTAINER_ID = Pattern.compile("GTM-[A-Za-z0-9]+");
    private static final int CONTAINER_NOT_FOUND = 8;
    private static TagManager instance;

    private final Context appContext;
    private final DataLayer dataLayer = new DataLayer();

    private TagManager(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized TagManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new TagManager(appContext);
        }
        return instance;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    public PendingResult<ContainerHolder> loadContainerPreferFresh(String containerId, int defaultContainerResourceId) {
        boolean found = (containerId != null && CONTAINER_ID.matcher(containerId).matches())
                || defaultContainerResourceId != -1;
        return new PendingResult<>(new ContainerHolder(new Status(found ? Status.SUCCESS : CONTAINER_NOT_FOUND)));
    }
}
