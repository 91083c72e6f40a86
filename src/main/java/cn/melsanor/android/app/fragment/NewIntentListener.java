/*
 * Callback through which a fragment receives a new argument bundle.
 */
package cn.melsanor.android.app.fragment;

import android.os.Bundle;

public interface NewIntentListener {

    void handleNewIntent(Bundle args);
}
