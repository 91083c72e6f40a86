package cn.melsanor.android.core.image;

/**
 * Bitmap options
 * <br><br>
 * aroundPixels:<br>
 * <br> Both exactlyWidth and exactlyHeight <=0
 * <br> aroundPixels>0，up sampling or down sampling, almost
 * <br> aroundPixels <=0, use default size(maybe topped by device)
 * <br>
 * <br>
 * exactlyWidth:<br>
 * <br> Both exactlyWidth and exactlyHeight <=0
 * <br> Both exactlyWidth>0 and exactlyHeight>0, up sampling or down sampling, almost
 * <br> Both exactlyWidth<=0 and exactlyHeight>0, use default size(maybe topped by device)
 * <br>
 * <br>
 * exactlyHeight:<br>
 * <br> Both exactlyWidth and exactlyHeight <=0
 * <br> Both exactlyWidth>0 and exactlyHeight>0, up sampling or down sampling, almost
 * <br> Both exactlyWidth>0 and exactlyHeight<=0, use default size(maybe topped by device)
 */
public class BitmapOptions {
    /**
     * The expect width of thumb
     */
    public int exactlyWidth = -1;
    
    /**
     * The expect height of thumb
     */
    public int exactlyHeight = -1;
    
    /**
     * The total pixel of expect thumb, exactly >= 0<br><br>
     * aroundPixels = exactlyWidth * exactlyHeight
     */
    public int aroundPixels = -1;
    
    /**
     * Using round-corner, and the round size (in pixel), if >0
     */
    public int roundCorner = -1;
    
    /**
     * Using circle and ALPHA, if true
     */
    public boolean fullRound = false;
    
    /**
     * Using default decode sample size calculation, if true
     */
    public boolean largeImage = false;
    
    /**
     * Does bitmap options contain valid parameter.
     * 
     * @return true, if contain valid parameters.
     */
    public boolean isEffective() {
        // largeImage alone does not count. An exact size needs both sides positive, and when it
        // has them, decode ignores aroundPixels. A rounding option alone is enough, even with
        // default sizing.
        return ((aroundPixels > 0) || (exactlyWidth > 0 && exactlyHeight > 0) ||
                (roundCorner > 0) || fullRound);
    }
}
