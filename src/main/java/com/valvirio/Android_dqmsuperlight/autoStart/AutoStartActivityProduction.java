/*
 * Auto-login start activity set up for the SDK's production environment, with its own production
 * app key.
 */
package com.valvirio.Android_dqmsuperlight.autoStart;

import com.beetalk.sdk.SDKConstants;

public class AutoStartActivityProduction extends AutoStartActivityBase {
    @Override
    protected SDKConstants.GGEnvironment getEnvironment() {
        return SDKConstants.GGEnvironment.PRODUCTION;
    }

    @Override
    protected String getAppKey() {
        return "YOUR_PRODUCTION_APP_KEY";
    }

}
