/*
 * A WebView whose Back key steps back through page history. Once no history is left, Back goes to
 * the game's Cocos2d-x GL view, which also receives every other key.
 */
package com.valvirio.Android_dqmsuperlight;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if(canGoBack()){
                goBack();
            } else {
                return Cocos2dxGLSurfaceView.getInstance().onKeyDown(keyCode, event);
            }
            return true;
        }
        return Cocos2dxGLSurfaceView.getInstance().onKeyDown(keyCode, event);
    }
}
