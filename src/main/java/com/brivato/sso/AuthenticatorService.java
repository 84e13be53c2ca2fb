/*
 * Service whose onBind returns the binder of a newly created LmsAuthenticator for the system
 * account framework to call.
 */
package com.brivato.sso;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        LmsAuthenticator authenticator = new LmsAuthenticator(this);
        return authenticator.getIBinder();
    }
}
