/*
 * Application subclass whose onCreate only runs the default Application startup.
 */
package com.valvirio.Android_dqmsuperlight;

import android.app.Application;

public class MainApplication extends Application{
	@Override
	public void onCreate() {
	    super.onCreate();
	}
	
}
