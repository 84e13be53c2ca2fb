// Stand-in for Google Tag Manager's ContainerHolder: the outcome of loading a container.
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Status;

public class ContainerHolder {
    private final Status status;

    ContainerHolder(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
