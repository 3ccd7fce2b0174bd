package com.beetalk.sdk;

/**
 * Plain stand-in for the Garena sign-in SDK's constants, which are not rebuilt here.
 */
public class SDKConstants {

    public enum GGEnvironment {
        TEST,
        PRODUCTION
    }
}
