/*
 * Scales each item up as it nears the horizontal center of the available width, on top of the
 * layout BaseLayoutManager does, and derives the item spacing from the item width.
 */
package com.pelviria.android.v3.view.layoutmanager;

import android.view.View;

public class ScaleLayoutManager extends BaseLayoutManager {

    private static final float MAX_SCALE = 1.15f;
    private int extraSpace = 0;

    public ScaleLayoutManager(int extraSpace) {
        this(extraSpace, false);
    }

    public ScaleLayoutManager(int extraSpace, boolean infinite) {
        super(infinite);
        this.extraSpace = extraSpace;
    }

    @Override
    protected void initItemPosition() {

    }

    @Override
    protected float getItemSpacing() {
        // Spacing is 1.075 item widths plus extraSpace, truncated: a 200 px item with 10 px extra
        // gives 225.
        return (int) (itemWidth * 1.075f + extraSpace);
    }

    @Override
    protected void transformItem(View item, float offset) {
        int realOffset = (int) offset + offsetX;
        float scale = calculateScale(realOffset);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    // scale grows linearly from 1 up to MAX_SCALE as the item approaches the center
    private float calculateScale(int realOffset) {
        // Scale is 1 at a distance of itemWidth or more; a 200 px item 100 px from center gets 1 +
        // 100 * 0.15 / 200 = 1.075.
        int distance = Math.abs(realOffset - (getAvailableWidth() - itemWidth) / 2);
        float offset = itemWidth - distance > 0 ? itemWidth - distance : 0;
        return offset * ((MAX_SCALE - 1) / itemWidth) + 1;
    }

    private ScaleListener listener;

    public interface ScaleListener {
        void onSettled();
    }
}
