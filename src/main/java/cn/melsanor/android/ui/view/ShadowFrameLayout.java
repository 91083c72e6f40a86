/*
 * Draws optional shadow drawables just outside each of the four edges of a frame layout. At
 * construction, init reads the four overridable enableXxxShadow hooks into flags. Each prepare
 * method then either loads a drawable and its pixel size for an enabled side or drops the drawable
 * for a disabled one. onDraw paints every side whose drawable is non-null, after the normal
 * content. The public setters change one flag and re-run its prepare step at any time.
 */
package cn.melsanor.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import cn.melsanor.android.R;

/**
 * A frame layout provide shadows on it's 4 border.
 * 
 * subclass override the enableShadow method to decide which direction's shadow is enabled.
 * invoke setEnableXxxShadow methods to enable/disable shadow dynamically.
 */
public class ShadowFrameLayout extends BaseFrameLayout {
	
	/**
	 * Each flag mirrors its hook at construction, but onDraw checks whether the matching drawable
	 * is non-null, not the flag.
	 */
	private boolean enableTopShadow = false;
	private boolean enableBottomShadow = false;
	private boolean enableLeftShadow = false;
	private boolean enableRightShadow = false;
	
	private Drawable mTopShadowDrawable = null;
	private int mTopShadowHeight = 0;
	private Drawable mBottomShadowDrawable = null;
	private int mBottomShadowHeight = 0;
	private Drawable mLeftShadowDrawable = null;
	private int mLeftShadowWidth = 0;
	private Drawable mRightShadowDrawable = null;
	private int mRightShadowWidth = 0;
	
	
	public ShadowFrameLayout(Context context) {
		super(context);
		init();
	}

	public ShadowFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ShadowFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() {
		// A ViewGroup skips onDraw by default; without this call the shadows would never be
		// painted.
		setWillNotDraw(false);
		
		// These hooks run from the superclass constructor, before a subclass's own fields are
		// initialized. Overrides must therefore return values that do not depend on those fields.
		enableTopShadow = enableTopShadow();
		enableBottomShadow = enableBottomShadow();
		enableLeftShadow = enableLeftShadow();
		enableRightShadow = enableRightShadow();
		
		prepareTopShadow();
		prepareBottomShadow();
		prepareLeftShadow();
		prepareRightShadow();
	}
	
	private void prepareTopShadow() {
		if(enableTopShadow == false) {
			mTopShadowDrawable = null;
		}
		
		else {
			// Resources load only on the first enable; repeated enables keep the existing drawable
			// and size.
			if(mTopShadowDrawable == null) {
				mTopShadowDrawable = getResources().getDrawable(R.drawable.shadow_top);
				mTopShadowHeight = getResources().getDimensionPixelSize(R.dimen.dp5);
			}
		}
	}
	
	private void prepareBottomShadow() {
		if(enableBottomShadow == false) {
			mBottomShadowDrawable = null;
		}
		
		else {
			if(mBottomShadowDrawable == null) {
				mBottomShadowDrawable = getResources().getDrawable(R.drawable.shadow_bottom);
				mBottomShadowHeight = getResources().getDimensionPixelSize(R.dimen.dp5);
			}
		}
	}
	
	private void prepareLeftShadow() {
		if(enableLeftShadow == false) {
			mLeftShadowDrawable = null;
		}
		
		else {
			if(mLeftShadowDrawable == null) {
				mLeftShadowDrawable = getResources().getDrawable(R.drawable.shadow_left);
				mLeftShadowWidth = getResources().getDimensionPixelSize(R.dimen.dp10);
			}
		}
	}
	
	private void prepareRightShadow() {
		if(enableRightShadow == false) {
			mRightShadowDrawable = null;
		}
		
		else {
			if(mRightShadowDrawable == null) {
				mRightShadowDrawable = getResources().getDrawable(R.drawable.shadow_right);
				mRightShadowWidth = getResources().getDimensionPixelSize(R.dimen.dp10);
			}
		}
	}
	
	/**
	 * The new state shows up on the next onDraw pass.
	 */
	public void setEnableTopShadow(boolean enable) {
		enableTopShadow = enable;
		prepareTopShadow();
	}
	
	public void setEnableBottomShadow(boolean enable) {
		enableBottomShadow = enable;
		prepareBottomShadow();
	}
	
	public void setEnableLeftShadow(boolean enable) {
		enableLeftShadow = enable;
		prepareLeftShadow();
	}
	
	public void setEnableRightShadow(boolean enable) {
		enableRightShadow = enable;
		prepareRightShadow();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		drawTopShadow(canvas);
		drawBottomShadow(canvas);
		drawLeftShadow(canvas);
		drawRightShadow(canvas);
	}
	
	private void drawTopShadow(Canvas canvas) {
		if(mTopShadowDrawable != null) {
			// The bounds sit above the view in its own coordinates: width 300 and height 10 give
			// (0, -10, 300, 0). Whether that strip is visible depends on the parent not clipping
			// its children.
			mTopShadowDrawable.setBounds(0, -mTopShadowHeight, getWidth(), 0);
			mTopShadowDrawable.draw(canvas);
		}
	}
	
	private void drawBottomShadow(Canvas canvas) {
		if(mBottomShadowDrawable != null) {
			// Example: a 300 by 400 view with a shadow height of 10 gives bounds (0, 400, 300,
			// 410), just below the content.
			mBottomShadowDrawable.setBounds(0, getHeight(), getWidth(), getHeight() + mBottomShadowHeight);
			mBottomShadowDrawable.draw(canvas);
		}
	}
	
	private void drawLeftShadow(Canvas canvas) {
		if(mLeftShadowDrawable != null) {
			// The negative left edge puts the strip left of the view: a width of 20 on a 400-high
			// view gives (-20, 0, 0, 400).
			mLeftShadowDrawable.setBounds(-mLeftShadowWidth, 0, 0, getHeight());
			mLeftShadowDrawable.draw(canvas);
		}
	}
	
	private void drawRightShadow(Canvas canvas) {
		if(mRightShadowDrawable != null) {
			mRightShadowDrawable.setBounds(getWidth(), 0, getWidth() + mRightShadowWidth, getHeight());
			mRightShadowDrawable.draw(canvas);
		}
	}
	
	/**
	 * default false
	 * @return
	 */
	protected boolean enableTopShadow() {
		// Read once during construction; later changes go through setEnableTopShadow.
		return false;
	}
	
	/**
	 * default false
	 * @return
	 */
	protected boolean enableBottomShadow() {
		return false;
	}
	
	/**
	 * default false
	 * @return
	 */
	protected boolean enableLeftShadow() {
		return false;
	}
	
	/**
	 * default false
	 * @return
	 */
	protected boolean enableRightShadow() {
		return false;
	}
}
