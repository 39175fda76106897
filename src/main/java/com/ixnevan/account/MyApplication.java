package com.ixnevan.account;

import android.app.Application;
import android.graphics.Typeface;

/**
 * The Application class that the manifest names: holds the app-wide font of the custom views.
 */
public class MyApplication extends Application {
	public static Typeface typeface;

	@Override
	public void onCreate() {
		super.onCreate();
		typeface = Typeface.DEFAULT;
	}
}
