/*
 * Fragment base whose layout supplies a ScrollView, used to hide or show its content and to pick
 * the view a pull-down gesture competes with.
 */
package com.pelviria.android.v3.fragment.internal;

import android.view.View;
import android.widget.ScrollView;

import com.pelviria.android.v3.fragment.PelviriaFragment;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 具有ScrollView的{@link PelviriaFragment}。
 * 
 */
@EFragment
public abstract class PelviriaScrollViewAwareFragment extends PelviriaFragment {
	
	/**
	 * AndroidAnnotations binds the view whose id matches the field name. The field stays null if
	 * the layout has no such view.
	 */
	@ViewById
    protected ScrollView scrollView;
	
	/**
	 * Only the first child is toggled, and GONE also frees its layout space. Nothing happens
	 * without a scroll view or child.
	 */
	public void hideScrollViewContent(){
		if(scrollView!=null&&scrollView.getChildAt(0)!=null){
			scrollView.getChildAt(0).setVisibility(View.GONE);
		}
	}
	
	public void showScrollViewContent(){
		if(scrollView!=null&&scrollView.getChildAt(0)!=null){
			scrollView.getChildAt(0).setVisibility(View.VISIBLE);
		}
	}
	
    protected View getConflictViewOnPullingDown() {
        // The view a pull-down gesture conflicts with: this page's scroll view.
        return this.scrollView;
    }

}
