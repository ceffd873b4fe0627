/*
 * Asks TypefaceUtils to override the SERIF font with the bundled font asset before super.onCreate.
 */
package com.ralnovan.onlinethingyan;

import adrt.ADRTLogCatReader;

import android.app.Application;

public class MyFont extends Application {

	public void onCreate() {

	     ADRTLogCatReader.onContext(this, "com.aide.ui");
	     TypefaceUtils.overrideFont(getApplicationContext(), "SERIF", "font/pyidaungsu.ttf");
	     super.onCreate();
	}
}
