package com.brivato;

import com.facebook.react.ReactActivity;

/**
 * The launcher activity that hosts the JavaScript app.
 */
public class MainActivity extends ReactActivity {

    @Override
    protected String getMainComponentName() {
        return "Homebox";
    }
}
