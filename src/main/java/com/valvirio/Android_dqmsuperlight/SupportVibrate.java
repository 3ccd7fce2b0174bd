/*
 * Vibrates once: the pattern waits 100 ms, then vibrates for 1000 ms, and repeat index -1 plays it
 * a single time.
 */
package com.valvirio.Android_dqmsuperlight;

import android.content.Context;
import android.os.Vibrator;

public class SupportVibrate {

	private static Context sContext = Monsters.getContext();

	static final String TAG = "SupportVibrate";

	public static void vibrate()
	{
	   Vibrator vib = (Vibrator)sContext.getSystemService(Context.VIBRATOR_SERVICE);
		long pattern[] = {100,1000};
	    vib.vibrate(pattern,-1); 
	}
}
