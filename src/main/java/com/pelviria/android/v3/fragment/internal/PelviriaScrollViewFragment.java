/*
 * Lets a page hide and reshow the first child of a ScrollView it registers through setScrollView.
 */
package com.pelviria.android.v3.fragment.internal;

import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import com.pelviria.android.v3.fragment.PelviriaFragment;

public abstract class PelviriaScrollViewFragment extends PelviriaFragment {

    private static final String TAG = "PelviriaScrollViewFragment";

    public void hideScrollContent() {
        // Only the first child is hidden and the ScrollView itself stays laid out. This does
        // nothing until setScrollView has supplied a view that has a child.
        if (scrollView != null && scrollView.getChildAt(0) != null) {
            Log.d(TAG, scrollView.getChildAt(0).toString());
            scrollView.getChildAt(0).setVisibility(View.GONE);
        }
    }

    public void showScrollContent() {

        // Reverses hideScrollContent.
        if (scrollView != null && scrollView.getChildAt(0) != null) {
            scrollView.getChildAt(0).setVisibility(View.VISIBLE);
        }
    }

    private ScrollView scrollView;

    protected void setScrollView(ScrollView sc) {
        this.scrollView = sc;
    }

}
