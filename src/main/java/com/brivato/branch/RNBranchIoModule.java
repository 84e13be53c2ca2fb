/*
 * React Native module "RNBranchIo". Its `initialize` creates a Google Analytics tracker for the
 * given tracking id, reads that tracker's client id, and stores it in Branch request metadata
 * under "$google_analytics_client_id".
 */
package com.brivato.branch;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.branch.referral.Branch;

public class RNBranchIoModule extends ReactContextBaseJavaModule {

  private ReactApplicationContext reactContext;

  public RNBranchIoModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @Override
  public String getName() {
    return "RNBranchIo";
  }

  @ReactMethod
  public void initialize(String trackingId, Promise promise) {
    GoogleAnalytics googleAnalytics;
    googleAnalytics = GoogleAnalytics.getInstance(this.reactContext);
    Tracker newTracker = googleAnalytics.newTracker(trackingId);
    // "&cid" is the Measurement Protocol field holding the client id that Google Analytics
    // assigned to this install.
    String gaClientId = newTracker.get("&cid");
    Branch.getInstance().setRequestMetadata("$google_analytics_client_id", gaClientId);
    // The promise never rejects; an exception from the calls above propagates instead of reaching
    // JavaScript.
    promise.resolve(true);
  }

}
