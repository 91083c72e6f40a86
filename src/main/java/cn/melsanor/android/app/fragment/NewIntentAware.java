package cn.melsanor.android.app.fragment;

import android.os.Bundle;

/**
 * Implemented by fragments that take extra data when reopened.
 */
public interface NewIntentAware {
	/**
	 * It is called when the activity instance is on top of stack.
	 * pass an empty bundle when you open an already exist fragment
	 * @param data extra data
	 */
	void onNewIntent(Bundle data);
}
