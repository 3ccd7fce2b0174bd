/*
 * Declares static native methods through which Java reports scene advance, login-button enabling,
 * saved login data and payment outcomes.
 */
package com.ixtefen.msdk.jni;

public class GarenaMobile
{
	//说明：该java类主要与游戏C++层交互
  
	public static native void goNextScene();
	public static native void setLoginButtonsTouchEnabled();
	public static native void saveLoginData(String token, int loginWay);
	public static native void onPayFinished(int errcode);
	public static native void onPayFail();
	
}
