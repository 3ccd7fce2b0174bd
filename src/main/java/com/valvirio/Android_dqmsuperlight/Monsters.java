/*
 * Runs the game as a Cocos2d-x activity and keeps the newest instance in a static field for other
 * code to reach.
 */
package com.valvirio.Android_dqmsuperlight;

import android.content.Context;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/*
 *	ゲーム本体のActivity
 */
public class Monsters extends Cocos2dxActivity {

	/**
	 * Null until the first onCreate runs.
	 */
	private static Monsters sActivity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sActivity = this;
	}

	public static Object getActivity() {
		return sActivity;
	}

	public static Context getContext() {
		return sActivity;
	}
}
