/*
 * Queries the GL maximum texture size through the GLES10 and GLES20 bindings, logging each
 * reading, and returns the second one.
 */
package cn.melsanor.android.ui.util;

import android.opengl.GLES10;
import android.opengl.GLES20;
import android.util.Log;

public class GLUtil {

    private static final String TAG = "GLUtil";
    private static int maxTextureSize = 0;

    public static int getMaxTextureSize() {
        if (maxTextureSize > 0) {
            return maxTextureSize;
        } else {
            int[] maxTextureSizeArray = new int[1];
            // Both calls need a current GL context on the calling thread; each writes into element
            // 0 of the same array, so the GLES20 value replaces the GLES10 one.
            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSizeArray, 0);
            Log.i(TAG, "getMaxTextureSize: GLES10 " + maxTextureSizeArray[0]);
            GLES20.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSizeArray, 0);
            Log.i(TAG, "getMaxTextureSize: GLES20 " + maxTextureSizeArray[0]);
            return maxTextureSizeArray[0];
        }
    }
}
