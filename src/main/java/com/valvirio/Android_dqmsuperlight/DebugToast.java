package com.valvirio.Android_dqmsuperlight;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class DebugToast {

	private static Context sContext = Monsters.getContext();
	private static Activity sActivity = (Activity) Monsters.getActivity();
	private static String string; 
	
	public static void popToast(String str){
		// The text goes through a static field that the UI thread reads later. If a second call
		// comes first, both toasts show the newer text.
		string = str;
		Log.e("DebugToast",str);
		sActivity.runOnUiThread( new Runnable() {
			@Override
			public void run(){
				try {
					Toast.makeText(sContext, string, Toast.LENGTH_LONG).show();
				} catch (Exception e) { 
					Log.e("DebugToast","popToast Error");
				}
			}
		});

	}
}
