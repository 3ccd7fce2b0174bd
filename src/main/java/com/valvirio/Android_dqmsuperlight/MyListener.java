/*
 * Defines the callback pair through which the edit-box dialog reports either the text sent or a
 * cancel.
 */
package com.valvirio.Android_dqmsuperlight;

public interface MyListener {
    public void onMailSend(String message);

    public void onMailCancel();
}
