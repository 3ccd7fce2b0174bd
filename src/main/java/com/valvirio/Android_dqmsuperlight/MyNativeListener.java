/*
 * Implements MyListener by handing each callback to a native method, together with the stored
 * mDelegate handle, so the dialog's result reaches the native code tied to that handle. The handle
 * is set in the constructor and can be swapped with setmDelegate before a callback fires; each
 * callback passes whatever value it holds at that moment.
 */
package com.valvirio.Android_dqmsuperlight;

public class MyNativeListener implements MyListener{
    private long mDelegate;
    private static final String TAG = MyNativeListener.class.getSimpleName();

    public MyNativeListener(long mDelegate) {
        this.mDelegate = mDelegate;
    }

    public long getmDelegate() {
        return mDelegate;
    }

    public void setmDelegate(long mDelegate) {
        this.mDelegate = mDelegate;
    }

    @Override
    public void onMailSend(String message) {
        pressedSend(mDelegate, message);
    }

    @Override
    public void onMailCancel() {
        pressedCancel(mDelegate);
    }

    /**
     * Java側で結果の取得を行う。
     * 登録以外の何か
     */
    private native void pressedCancel(long delegate);

    /**
     * Java側で結果の取得を行う。
     * 登録された場合の処理。
     */
    private native void pressedSend(long delegate, String pInputText);
}
