/*
 * Builds a level-list drawable that shows an image at once when the bitmap request returns one,
 * and switches to the decoded image when the listener reports success. Level 0 holds either the
 * returned bitmap or a transparent placeholder. The success callback adds level 1 and selects it.
 * Both paths set the bounds to the given width and height.
 */
package cn.melsanor.android.core.image;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;

import cn.melsanor.android.core.CoreUtils;

/**
 * Convert method about drawable
 */
public class DrawableUtil {
    /**
     * Drawable cache for loading mode, used to refresh the image
     * which is loaded asynchronously
     */
    public static Drawable getDrawableAsync(String path, int width, int height) {
    	final LevelListDrawable levelListDrawable = new LevelListDrawable();
    	
        BitmapOptions options = new BitmapOptions();
        // Asks for about twice the target pixel count; for example, 100 by 50 gives 10000 pixels.
        options.aroundPixels = width * height * 2;
        Bitmap bitmap = BitmapManager.getInstance(CoreUtils.getApplicationContext()).request(path,
                options,
        		new OnDecodeBitmapListener() {
					
					@Override
					public boolean isBitmapStillNeeded() {
						// Always reports the bitmap as still needed.
						return true;
					}
					
					@Override
					public void onDecodeSuccess(Bitmap bitmap) {
	                    final BitmapDrawable bitmapDrawable
	                    = new BitmapDrawable(CoreUtils.getApplicationContext().getResources(), bitmap);
	                    // Level 1 is kept apart from level 0, so setLevel(1) shows the decoded
	                    // image without removing the first entry.
	                    levelListDrawable.addLevel(1, 1, bitmapDrawable);
	                    levelListDrawable.setBounds(0, 0, width, height);
		                levelListDrawable.setLevel(1);
		                levelListDrawable.invalidateSelf();
					}
					
					@Override
					public void onDecodeStop() {
					}
					
					@Override
					public void onDecodeProgress(long progressed, long total) {
					}
					
					@Override
					public void onDecodeError() {
					}
		});
        
        if (bitmap != null) {
            final BitmapDrawable bitmapDrawable
            = new BitmapDrawable(CoreUtils.getApplicationContext().getResources(), bitmap);
            levelListDrawable.addLevel(0, 0, bitmapDrawable);
            levelListDrawable.setBounds(0, 0, width, height);
	        levelListDrawable.setLevel(0);
	        levelListDrawable.invalidateSelf();
        } else {
            // A transparent placeholder gives level 0 content and bounds until the callback adds
            // level 1.
            final ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            levelListDrawable.addLevel(0, 0, colorDrawable);
            levelListDrawable.setBounds(0, 0, width, height);
	        levelListDrawable.setLevel(0);
	        levelListDrawable.invalidateSelf();
        }
        
        // The drawable is returned right away, and its shown content can later change through the
        // success callback.
        return levelListDrawable;
    }
    
   
}
