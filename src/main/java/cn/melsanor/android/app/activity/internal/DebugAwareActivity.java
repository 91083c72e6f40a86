/*
 * Adds logging helpers to the activity base class. d, v and i write to the Android log only when
 * the compile-time DEBUG flag is true, and it is false here. e and w always write.
 */
package cn.melsanor.android.app.activity.internal;

import android.util.Log;

public class DebugAwareActivity extends InterlLayerActivity {
	private static final boolean DEBUG = false;

    public final void d(String tag, String message) {
        if(DEBUG) Log.d(tag, message);
    }
    
    public final void v(String tag, String message) {
        if(DEBUG) Log.v(tag, message);
    }
    
    public final void i(String tag, String message) {
        if(DEBUG) Log.i(tag, message);
    }
    
    public final void e(String tag, String message) {
        Log.e(tag, message);
    }
    
    public final void w(String tag, String message) {
        Log.w(tag, message);
    }
}
