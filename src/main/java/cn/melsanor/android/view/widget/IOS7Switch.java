/*
 * Supplies the switch's three background drawables and thumb drawable from resources. It
 * cross-fades the stacked backgrounds by alpha so one is opaque and the other two are transparent.
 * The on background shows whenever the switch is on. The intermediate background shows while a
 * touch is in progress on a switch that is off, and the off background shows otherwise. The three
 * hooks together follow the state of AbsSwitch: intermediate starts on touch down, switching
 * happens during the gesture, and intermediate ends on release.
 */
package cn.melsanor.android.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import cn.melsanor.android.ui.R;

import com.nineoldandroids.view.ViewPropertyAnimator;

public class IOS7Switch extends AbsSwitch{

	public IOS7Switch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public IOS7Switch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IOS7Switch(Context context) {
		super(context);
	}

	@Override
	protected Drawable createBackgroundOn() {
		return getResources().getDrawable(R.drawable.ic_switch_ios7_background_green);
	}

	@Override
	protected Drawable createBackgroundOff() {
		return getResources().getDrawable(R.drawable.ic_switch_ios7_background_white);
	}
	
	@Override
	protected Drawable createBackgroundIntermediate() {
		return getResources().getDrawable(R.drawable.ic_switch_ios7_background_gray);
	}
	
	@Override
	protected Drawable createThumb() {
		return getResources().getDrawable(R.drawable.ic_switch_ios7_thumb_with_padding);
	}
	
	@Override
	protected void onStartIntermediate() {
	    // When the switch is already on, touching it keeps the on background. Only an off switch
	    // fades to the intermediate background while pressed.
	    if(isOn()){
            ViewPropertyAnimator.animate(imageViewBackgroundOn).alpha(1f).start();
            ViewPropertyAnimator.animate(imageViewBackgroundOff).alpha(0f).start();
            ViewPropertyAnimator.animate(imageViewBackgroundIntermediate).alpha(0f).start();
	    }else{
	        ViewPropertyAnimator.animate(imageViewBackgroundOn).alpha(0f).start();
	        ViewPropertyAnimator.animate(imageViewBackgroundOff).alpha(0f).start();
	        ViewPropertyAnimator.animate(imageViewBackgroundIntermediate).alpha(1f).start();
	    }
	}
	
	@Override
	protected void onFinishIntermediate() {
        // isIntermediate is already false here, so this settles on either the on or off background
        // for the final state.
        if(isOn()){
            ViewPropertyAnimator.animate(imageViewBackgroundOn).alpha(1f).start();
            ViewPropertyAnimator.animate(imageViewBackgroundOff).alpha(0f).start();
            ViewPropertyAnimator.animate(imageViewBackgroundIntermediate).alpha(0f).start();
        }else{
            ViewPropertyAnimator.animate(imageViewBackgroundOn).alpha(0f).start();
            ViewPropertyAnimator.animate(imageViewBackgroundOff).alpha(1f).start();
            ViewPropertyAnimator.animate(imageViewBackgroundIntermediate).alpha(0f).start();
        }
	}
	
	@Override
	protected void onSwitchStateChanged(boolean on) {
		// super runs first, so the outer listener is notified before the fades start.
		super.onSwitchStateChanged(on);
		
		if (on) {
			ViewPropertyAnimator.animate(imageViewBackgroundOn).alpha(1f).start();
			ViewPropertyAnimator.animate(imageViewBackgroundOff).alpha(0f).start();
			ViewPropertyAnimator.animate(imageViewBackgroundIntermediate).alpha(0f).start();
		} else {
		    // Switching off in the middle of a drag or tap keeps the intermediate background.
		    // onFinishIntermediate then fades to the off background when the touch ends.
		    if(isIntermediate()){
		        ViewPropertyAnimator.animate(imageViewBackgroundOn).alpha(0f).start();
		        ViewPropertyAnimator.animate(imageViewBackgroundOff).alpha(0f).start();
		        ViewPropertyAnimator.animate(imageViewBackgroundIntermediate).alpha(1f).start();
		    }else{
		        ViewPropertyAnimator.animate(imageViewBackgroundOn).alpha(0f).start();
		        ViewPropertyAnimator.animate(imageViewBackgroundOff).alpha(1f).start();
		        ViewPropertyAnimator.animate(imageViewBackgroundIntermediate).alpha(0f).start();
		    }
		}
	}
}
