package com.pelviria.android.v3.fragment.dialog;

import android.content.Context;

/**
 * The app's "Loading..." dialog (the base library's, closable). onCancelled runs when it is
 * cancelled.
 */
public abstract class LoadingDialog extends cn.melsanor.android.core.app.loading.LoadingDialog {

    public LoadingDialog(Context context) {
        super(context, null, true);
        setOnCancelListener(dialog -> onCancelled());
    }

    public abstract void onCancelled();
}
