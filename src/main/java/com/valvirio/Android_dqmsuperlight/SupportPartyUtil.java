/*
 * Holds one instance created when the class loads and returns it, typed as Object, from
 * getJavaActivity.
 */
package com.valvirio.Android_dqmsuperlight;

import android.content.Context;

public class SupportPartyUtil {
    private static SupportPartyUtil instance = new SupportPartyUtil();

    private static final int EVENT_TUTORIAL_END = 5217;
    private static final int EVENT_TUTORIAL_NAME_ENTRY = 5359;

    private static Context sContext = Monsters.getContext();

    public static Object getJavaActivity(){
        return instance;
    }
}
