/*
 * Copies a string to the system clipboard as plain text. The string is stored in a static field,
 * and the clipboard write is posted to the Activity's UI thread. The Context and Activity come
 * from Monsters when the class loads.
 */
package com.valvirio.Android_dqmsuperlight;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

public class SupportCopy {

	private static Context sContext = Monsters.getContext();
	// Activity for run on UI Thread.
	private static Activity sActivity = (Activity)Monsters.getActivity();

	static final String TAG = "SupportCopy";
	private static String string;

	public static void CopyClipBord(String str)
	{
	    string = str;
		sActivity.runOnUiThread(new Runnable() {
			public void run()
			{
			    ClipboardManager cm = (ClipboardManager)
					sContext.getSystemService(Context.CLIPBOARD_SERVICE);
				cm.setText(string);
			}
		});
	}

}
