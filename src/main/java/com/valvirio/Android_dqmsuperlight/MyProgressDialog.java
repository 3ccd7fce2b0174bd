/*
 * A Dialog whose look comes from the custom progress theme and the progress layout resource, both
 * applied in the constructor.
 */
package com.valvirio.Android_dqmsuperlight;

import android.app.Dialog;
import android.content.Context;

import com.ixtefen.game.dqmsl.R;

public class MyProgressDialog extends Dialog{

    public MyProgressDialog(Context context) {
        super(context, R.style.Theme_CustomProgressDialog);
        setContentView(R.layout.progress);
    }
}
