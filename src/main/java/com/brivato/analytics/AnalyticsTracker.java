/*
 * Lazily created singleton that sends events to Firebase Analytics. `logEvent` uses the event name
 * both as the event and as the key of its single string parameter, and the `FirebaseAnalytics`
 * instance is fetched from the app context on first use.
 */
package com.brivato.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brivato.MainApplication;

public class AnalyticsTracker 
{
	private FirebaseAnalytics firebaseAnalytics;
	
	private static AnalyticsTracker instance;
	
	public static String REMOVE_ACCOUNT_EXPLICITLY_1 = "removeAccountExplicitly1";
	public static String REMOVE_ACCOUNT_EXPLICITLY_2 = "removeAccountExplicitly2";
	public static String SAVE_USER_DATA = "saveUserData";

	private AnalyticsTracker()	
	{
		super();
	}
	
	private FirebaseAnalytics getFirebaseAnalytics()
	{
		if(firebaseAnalytics == null)
		{
			firebaseAnalytics = FirebaseAnalytics.getInstance(MainApplication.getAppContext());
		}
		return firebaseAnalytics;
	}
	
	/**
	 * `synchronized`, so concurrent first calls create only one tracker.
	 */
	public static synchronized AnalyticsTracker getInstance()
	{
		if(instance == null)
		{
			instance = new AnalyticsTracker();
		}
		return instance;
	}

	public void logEvent(String name, String value)
	{
		Bundle bundle = new Bundle();
		// A null or empty value becomes "", so the parameter is always present. For example,
		// `logEvent("saveUserData", null)` sends the event "saveUserData" with `{saveUserData:
		// ""}`.
		bundle.putString(name, (value != null && value.length() > 0) ? value : "");
		getFirebaseAnalytics().logEvent(name, bundle);
	}
}
