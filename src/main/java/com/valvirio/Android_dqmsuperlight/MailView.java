/*
 * Opens a text-entry dialog over the game screen from any thread: mailOpen posts to the UI thread,
 * stores the delegate in the static listener shared with the dialog, then builds a MyEditBoxDialog
 * from an EditBoxMessage with empty title and content and maxLength 50. The single instance made
 * when the class loads is exposed through getJavaActivity.
 */
package com.valvirio.Android_dqmsuperlight;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MailView {

    private static MyNativeListener myNativeListener = null;
	private static MailView instance = new MailView();
	private static Activity act = (Activity) Monsters.getActivity();	
    
    public MailView() {
        myNativeListener = new MyNativeListener(0);
    }

    public static Object getJavaActivity() {
        return instance;
    }
    
    
	
    /**
     * delegate is handed to the listener on the UI thread before the dialog opens.
     */
    public void mailOpen(String u,final long delegate) {
		act.runOnUiThread( new Runnable() {
			@Override
			public void run(){

				Log.d(MailView.class.getSimpleName(), "mailOpen");
		    	myNativeListener.setmDelegate(delegate);

				MyHandler.EditBoxMessage editBoxMessage = new MyHandler.EditBoxMessage("","",0,4,1,50,myNativeListener);
				//全画面に前面にOPENする画面を派生させる
				Cocos2dxActivity cocos2dxAct = (Cocos2dxActivity) act;
				// The cast above requires the activity from Monsters to be a Cocos2dxActivity;
				// otherwise the runnable throws ClassCastException on the UI thread.
				WeakReference<Cocos2dxActivity> weakActivity = new WeakReference<Cocos2dxActivity>(cocos2dxAct);
				MyEditBoxDialog md = new MyEditBoxDialog(weakActivity.get(), editBoxMessage.title, editBoxMessage.content, editBoxMessage.inputMode, 
				    															editBoxMessage.inputFlag, editBoxMessage.returnType, editBoxMessage.maxLength,editBoxMessage.listener);
				md.show();


			}
		});
    }	
}
