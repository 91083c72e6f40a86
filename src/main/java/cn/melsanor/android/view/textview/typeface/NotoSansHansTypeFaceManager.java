/*
 * Loads three weights of one font from the app's assets on first request and keeps each in a
 * static field, so later calls return the same Typeface object. Each getter works on its own field
 * and asset file.
 */
package cn.melsanor.android.view.textview.typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

public class NotoSansHansTypeFaceManager {
    private static final String TAG = "NotoSansTypeFaceManager";
    private static Typeface light = null;
    private static Typeface demiLight = null;
    private static Typeface regular = null;

    private NotoSansHansTypeFaceManager() {
    }

    public static Typeface getRegular(Context context) {
        if (regular == null) {
            try {
                // If loading fails regular stays null, so this call returns null and the next call
                // tries again.
                regular = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansHans-Regular.otf");
            } catch (Exception e) {
                Log.e(TAG, "getRegular: failed to create typeface from " + "fonts/NotoSansHans-Regular.otf");
            }
        }
        return regular;
    }

    public static Typeface getLight(Context context) {
        if (light == null) {
            try {
                // Like getRegular, a failure leaves null and a retry on the next call.
                light = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansHans-Light.otf");
            } catch (Exception e) {
                Log.e(TAG, "getLight: failed to create typeface from " + "fonts/NotoSansHans-Light.otf");
            }
        }
        return light;
    }

    public static Typeface getDemiLight(Context context) {
        if (demiLight == null) {
            try {
                demiLight = Typeface.createFromAsset(context.getAssets(), "fonts/NotoSansHans-DemiLight.otf");
            } catch (Exception e) {
                Log.e(TAG, "getDemiLight: failed to create typeface from " + "fonts/NotoSansHans-DemiLight.otf");
                // Unlike the other two getters, a failure stores the system default, so this one
                // never returns null and does not retry.
                demiLight = Typeface.DEFAULT;
            }
        }
        return demiLight;
    }
}
