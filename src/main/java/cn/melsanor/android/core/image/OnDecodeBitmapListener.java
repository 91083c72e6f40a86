package cn.melsanor.android.core.image;

import android.graphics.Bitmap;

/**
 * Decode bitmap callback listener
 */
public interface OnDecodeBitmapListener {
	/**
	 * Callback before decode successfully
	 */
    public boolean isBitmapStillNeeded();
    /**
     * Callback when stopping decode
     */
    public void onDecodeStop();
    
    /**
     * Callback when decode progress
     */
    public void onDecodeProgress(long position, long size);
    
    /**
     * Callback when decode successfully
     */
    public void onDecodeSuccess(Bitmap loaded);
    
    /**
     * Callback when decode failed.
     */
    public void onDecodeError();
}
