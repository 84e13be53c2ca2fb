/*
 * React Native module "RNImageViewer". It converts the passed map with `ReadableMapConverter`,
 * takes its "images" list and starts the `ImageViewerView` activity with that list and the
 * selected index as intent extras.
 */
package com.brivato.imageViewer;

import android.content.Intent;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.brivato.GTM.ReadableMapConverter;

import java.util.ArrayList;
import java.util.HashMap;

public class RNImageViewerModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext reactContext;

    public RNImageViewerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "RNImageViewer";
    }


    @ReactMethod
    public void launchImageViewer(ReadableMap data, int selected, String accessToken, int width, int height, Callback callback) {

        HashMap map = ReadableMapConverter.convertToMap(data);
        // "images" should be an array of strings; the converter turns it into an `ArrayList`. If
        // the key is absent, null is passed on.
        ArrayList images = (ArrayList) map.get("images");

        // An exception from starting the activity is caught and dropped, so JavaScript receives no
        // error and the callback is not called.
        try {
            showFullImage(images, selected);
        } catch (Exception e) {

        }
    }

    // show image view
    public void showFullImage(ArrayList images, int selected) {
        Intent i = new Intent(this.reactContext, ImageViewerView.class);
        // `FLAG_ACTIVITY_NEW_TASK` is needed because the activity is started from an application
        // context rather than an `Activity`.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Extra keys are case-sensitive: "Images" is capitalised, while "selected" is lower-case.
        i.putStringArrayListExtra("Images", images);
        i.putExtra("selected", selected);

        this.reactContext.startActivity(i);
    }

}
