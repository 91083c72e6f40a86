/*
 * A scrolling dot indicator for pages, attached to a RecyclerView.
 */
package com.pelviria.android.v2.view.indicator;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class RecyclerPagerIndicator extends ScrollingPagerIndicator {

    public RecyclerPagerIndicator(Context context) {
        super(context);
    }

    public RecyclerPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerPagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void attachToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Any RecyclerView passed here is attached through attachToPager with a new
        // RecyclerPagerAttacher.
        this.attachToPager(recyclerView, new RecyclerPagerAttacher());
    }

}
