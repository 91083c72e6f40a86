/*
 * A square view: its measured side comes from either the width or the height spec, chosen through
 * setSizeBaseOn. A change of base triggers a new layout pass.
 */
package cn.melsanor.android.ui.gesturelocker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.melsanor.android.ui.view.size.SizeBaseable;

public class NodeView extends View implements SizeBaseable {
    public NodeView(Context context) {
        super(context);
    }

    public NodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int sizeBase = BASE_ON_WIDTH;
    @Override
    public void setSizeBaseOn(int base) {
        if (base != sizeBase) {
            if (base == BASE_ON_WIDTH) {
                sizeBase = BASE_ON_WIDTH;
            } else if (base == BASE_ON_HEIGHT) {
                sizeBase = BASE_ON_HEIGHT;
            } else {
                // Values other than the two constants are ignored, so sizeBase stays unchanged and
                // no relayout is requested.
                return;
            }

            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing one spec for both dimensions makes the view square. For example, with
        // BASE_ON_HEIGHT and an exact 300px height spec, the view measures 300 by 300 whatever the
        // width spec says.
        if (sizeBase == BASE_ON_HEIGHT) {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
