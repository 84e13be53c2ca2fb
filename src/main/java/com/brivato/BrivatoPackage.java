/*
 * Supplies React Native with this app's six native modules and no view managers. Each
 * createNativeModules call builds new module instances bound to the given React context, so
 * modules share nothing through this class. The returned list keeps the order written here.
 */
package com.brivato;

import com.brivato.GTM.RNGoogleTagManager;
import com.brivato.branch.RNBranchIoModule;
import com.brivato.imageViewer.RNImageViewerModule;
import com.brivato.livechat.RNLiveChatModule;
import com.brivato.moengage.bridge.RNMoInbox;
import com.brivato.onesignal.Onesignal;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers the app's own native modules with React Native. It provides no native views.
 */
public class BrivatoPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Arrays.asList gives a fixed-size list backed by this array, so adding or removing
        // modules has to happen in this call.
        return Arrays.<NativeModule>asList(
                new RNLiveChatModule(reactContext),
                new Onesignal(reactContext),
                new RNGoogleTagManager(reactContext),
                new RNBranchIoModule(reactContext),
                new RNMoInbox(reactContext),
                new RNImageViewerModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // No custom native views; the shared empty list cannot be changed.
        return Collections.emptyList();
    }
}
