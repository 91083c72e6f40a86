/*
 * Converts float geometry to whole pixels and reads the horizontal scale entry from a Matrix.
 */
package cn.melsanor.android.ui.util;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public class GraphicsUtil {

    /**
     * Each edge is rounded on its own with Math.round, so (0.5, 1.4, 10.5, 20.6) becomes (1, 1,
     * 11, 21); null in gives null out.
     */
    public static Rect roundPixels(RectF rectF) {
        return rectF == null ? null
                : new Rect(roundPixels(rectF.left), roundPixels(rectF.top), roundPixels(rectF.right), roundPixels(rectF.bottom));
    }

    public static int roundPixels(float value) {
        return Math.round(value);
    }

    /**
     * @param matrix Matrix
     * @return the horizontal scale factor of the matrix
     */
    public static float getScaleX(Matrix matrix) {
        // getValues fills the nine entries of the 3x3 matrix; the result is the raw MSCALE_X
        // entry.
        final float[] values = new float[9];
        matrix.getValues(values);

        float scaleX = values[Matrix.MSCALE_X];
        float scaleY = values[Matrix.MSCALE_Y];

        return scaleX;
    }
}
