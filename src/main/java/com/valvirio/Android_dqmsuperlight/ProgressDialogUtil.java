/*
 * Shows and hides one shared progress dialog from static calls, posting every dialog action to the
 * Activity's UI thread. The Activity is fetched once, by the static block, when the class loads.
 * The dialog is created on the first show and reused after that.
 */
package com.valvirio.Android_dqmsuperlight;

import android.app.Activity;

public class ProgressDialogUtil {

    private static ProgressDialogUtil instance = new ProgressDialogUtil();
    private static MyProgressDialog m_ProgressDialog = null;
    private static Activity act;

    private void init() {
        act = (Activity)Monsters.getActivity();
    }

    static {
        instance.init();
    }

    public static void startAnimating() {
        // setPosition ignores its coordinates, so this call simply shows the dialog.
        setPosition(0,0);
    }

    public static void stopAnimating() {
        // Posted like the show, so a stop never runs before the show that it follows.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(m_ProgressDialog != null) {
                    m_ProgressDialog.dismiss();
                }
            }
        });
    }

    public static void setPosition(int x, int y) {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_ProgressDialog == null) {
                    m_ProgressDialog = new MyProgressDialog(act);
                }
                m_ProgressDialog.setTitle("");
                m_ProgressDialog.show();
            }
        });
    }
}
