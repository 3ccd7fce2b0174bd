/*
 * Auto-login start activity that sends success and failure alike to Monsters; the subclasses
 * supply the environment and app key.
 */
package com.valvirio.Android_dqmsuperlight.autoStart;

import android.app.Activity;

import com.beetalk.sdk.GarenaAutoLoginActivity;
import com.valvirio.Android_dqmsuperlight.Monsters;

public class AutoStartActivityBase extends GarenaAutoLoginActivity {

    @Override
    protected Class<? extends Activity> getSuccessActivityClass() {
        return Monsters.class;
    }

    @Override
    protected Class<? extends Activity> getFailActivityClass() {
        return Monsters.class;
    }

    @Override
    protected String getAppKey() {
        // Returns null here; both subclasses override it.
        return null;
    }

}
