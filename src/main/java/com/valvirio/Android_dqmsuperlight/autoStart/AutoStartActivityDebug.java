/*
 * Auto-login start activity set up for the SDK's test environment, with its debug app key.
 */
package com.valvirio.Android_dqmsuperlight.autoStart;

import com.beetalk.sdk.SDKConstants;

public class AutoStartActivityDebug extends AutoStartActivityBase {

    @Override
    protected SDKConstants.GGEnvironment getEnvironment() {
        return SDKConstants.GGEnvironment.TEST;
    }

    @Override
    protected  String getAppKey() {
        return "YOUR_DEBUG_APP_KEY";
    }

}
