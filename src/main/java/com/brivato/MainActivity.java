package com.brivato;

import android.content.Intent;

import com.facebook.react.ReactActivity;

import io.branch.referral.Branch;

/**
 * The launcher activity that hosts the JavaScript app. It starts the Branch session with the link
 * it was opened with (the "branch" extra that a notification puts).
 */
public class MainActivity extends ReactActivity {

    @Override
    protected String getMainComponentName() {
        return "Homebox";
    }

    @Override
    protected void onStart() {
        super.onStart();
        Branch.getInstance().initSession(getIntent().getStringExtra("branch"));
    }

    /**
     * An open notification may reach the running activity; its link starts a new Branch session
     * when the intent asks for one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra("branch_force_new_session", false)) {
            Branch.getInstance().initSession(intent.getStringExtra("branch"));
        }
    }
}
