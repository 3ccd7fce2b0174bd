package com.beetalk.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Plain stand-in for the Garena sign-in SDK's start activity, which is not rebuilt here. With no
 * sign-in service to reach, it starts the fail activity class and finishes.
 */
public abstract class GarenaAutoLoginActivity extends Activity {

    protected abstract Class<? extends Activity> getSuccessActivityClass();

    protected abstract Class<? extends Activity> getFailActivityClass();

    protected abstract String getAppKey();

    protected SDKConstants.GGEnvironment getEnvironment() {
        return SDKConstants.GGEnvironment.PRODUCTION;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, getFailActivityClass()));
        finish();
    }
}
