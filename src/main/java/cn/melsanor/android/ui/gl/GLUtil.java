/*
 * Reads the GL maximum texture size, querying through GLES10 and then GLES20 into one buffer.
 */
package cn.melsanor.android.ui.gl;

import android.opengl.GLES10;
import android.opengl.GLES20;

import cn.melsanor.android.core.util.LogUtil;

public class GLUtil {

    private static final String TAG = "GLUtil";

    private static int maxTextureSize = 0;

    public static int getMaxTextureSize() {
        // A positive stored value is returned without touching GL.
        if (maxTextureSize > 0) return maxTextureSize;

        int[] maxTextureSizeBuff = new int[1];

        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSizeBuff, 0);
        LogUtil.debug(TAG, "getMaxTextureSize: GLES10 " + maxTextureSizeBuff[0]);

        // Overwrites the GLES10 value, so the GLES20 result is what is returned.
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSizeBuff, 0);
        LogUtil.debug(TAG, "getMaxTextureSize: GLES20 " + maxTextureSizeBuff[0]);

        return maxTextureSizeBuff[0];
    }
}
