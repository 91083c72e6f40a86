/*
 * Makes a frame layout square by handing the same measure spec to both dimensions of the parent
 * measurement. setSizeBaseOn chooses which incoming spec is used, and it requests a new layout
 * only when the stored choice actually changes.
 */
package cn.melsanor.android.ui.view.square;

import android.content.Context;
import android.util.AttributeSet;

import cn.melsanor.android.ui.view.BaseFrameLayout;

/**
 * A squared frame layout
 */
public class SquareFrameLayout extends BaseFrameLayout implements SquareAware {

    private static final String TAG = "SquareFrameLayout";

    /**
     * Starts out sized by width; only the two SquareAware constants are ever stored here.
     */
    private int baseOn = BASE_SIZE_ON_WIDTH;

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SquareFrameLayout(Context context) {
        super(context);
        init();
    }

    private void init() {

    }

    @Override
    public void setSizeBaseOn(int baseOn) {
        if (baseOn != this.baseOn) {
            switch (baseOn) {
            case BASE_SIZE_ON_HEIGHT: {
                this.baseOn = BASE_SIZE_ON_HEIGHT;
            }
                break;

            case BASE_SIZE_ON_WIDTH: {
                this.baseOn = BASE_SIZE_ON_WIDTH;
            }
                break;

            // An unknown value keeps the previous base and skips requestLayout, so the layout is
            // left untouched.
            default:
                // illegal base size value
                return;
            }

            requestLayout();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The other spec is ignored entirely: with an EXACTLY 300px width spec, both dimensions
        // are measured against 300px, giving a 300x300 result.
        if (baseOn == SquareFrameLayout.BASE_SIZE_ON_WIDTH) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }
    }

}
