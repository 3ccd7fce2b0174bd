/*
 * Logs a message at error level and shows it as a long toast, posting the toast to the UI thread
 * so that any thread may call it.
 */
package com.valvirio.Android_dqmsuperlight;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class DebugToast {

	private static Context sContext = Monsters.getContext();
	private static Activity sActivity = (Activity) Monsters.getActivity();
	private static String string; 
	
	public static void popToast(final String str){
		string = str;
		Log.e("DebugToast",str);
		sActivity.runOnUiThread( new Runnable() {
			@Override
			public void run(){
				try {
					// Toast failures are only logged.
					Toast.makeText(sContext, str, Toast.LENGTH_LONG).show();
				} catch (Exception e) { 
					Log.e("DebugToast","popToast Error");
				}
			}
		});

	}
}
