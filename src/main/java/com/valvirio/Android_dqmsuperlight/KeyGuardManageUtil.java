/*
 * Checks whether the keyguard is showing and, if it is, registers a receiver for the user-present
 * broadcast; on unlock the receiver unregisters itself and passes the current music state to the
 * native musicResume. A single shared instance, created when the class loads and exposed through
 * getJavaActivity, owns that receiver.
 */
package com.valvirio.Android_dqmsuperlight;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class KeyGuardManageUtil {
        
	// メンバ変数
	private UnLockReceiver receiver;
    private static MyNativeListener myNativeListener = null;
    /**
     * Constructing this instance also replaces the static listener; any later construction
     * replaces it again.
     */
    private static KeyGuardManageUtil instance = new KeyGuardManageUtil();
	private static Context sContext = Monsters.getContext();
	//コンストラクタ
    public KeyGuardManageUtil() {

    	this.receiver = new UnLockReceiver();
        myNativeListener = new MyNativeListener(0);

    }
	
    public static Object getJavaActivity() {
        return instance;
    }

    //メソッド
    public boolean isLockScreen(){
    	KeyguardManager kgm = (KeyguardManager)sContext.getSystemService(Context.KEYGUARD_SERVICE);
    	boolean isScreenLock = kgm.inKeyguardRestrictedInputMode();
    	if(isScreenLock == true){
    		//ロックされていたら
    		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_USER_PRESENT);
		    //BoradcastRecieverを登録
    		sContext.registerReceiver(this.receiver, intentFilter);
    	}
    	return isScreenLock;
    }

	//インナークラス
	private class UnLockReceiver extends BroadcastReceiver{
		/* ロック解除時の動作 */
		@Override
		public void onReceive(Context context, Intent intent) {
			// The music state is read before the receiver is unregistered, and the native code
			// receives it once the screen is unlocked.
			boolean isUnlockGameMusic = MusicManager.isMusicActive();
			//レシーバーを登録解除
			sContext.unregisterReceiver(receiver);
			musicResume(isUnlockGameMusic);
		}
	}
	
	private native void musicResume(boolean isUnlockGameMusic);

}
