/*
 * Lets a background bitmap decode ask whether its target view still wants the result. The view is
 * held weakly, and the constructor stores this listener in the view's tag. isBitmapStillNeeded
 * answers true only while the view is alive and that tag still holds this same listener.
 */
package cn.melsanor.android.core.image.impl;

import android.view.View;

import cn.melsanor.android.R;
import cn.melsanor.android.core.image.OnDecodeBitmapListener;

import java.lang.ref.WeakReference;

public abstract class OnDecodeAbsListBitmapListener implements OnDecodeBitmapListener{
	
	@SuppressWarnings("unused")
	private static final String TAG = OnDecodeAbsListBitmapListener.class.getSimpleName();
	
	private WeakReference<View> imageViewReference = null;
	
	public OnDecodeAbsListBitmapListener(View imageView){
		imageViewReference = new WeakReference<View>(imageView);
		// A later listener built for the same view overwrites this tag, so every earlier listener
		// then reports that its bitmap is not needed.
		imageView.setTag(R.id.view_tag_decode_bitmap_listener, this);
	}
	
	@Override
	public boolean isBitmapStillNeeded() {
		boolean needed = true;
		
		View imageView = getImageView();
		if(imageView == null){
			needed = false;
			d("isBitmapStillNeeded: image view recycled");
		} else {
			Object tag = imageView.getTag(R.id.view_tag_decode_bitmap_listener);
			if(tag != null && tag == this) {
				//still needed
			} else {
				needed = false;
				d("isBitmapStillNeeded: image view has requested for another bitmap");
			}
		}
		
		return needed;
	}
	
	public final View getImageView(){
		return imageViewReference.get();
	}
	
	private void d(String message){
	}

}
