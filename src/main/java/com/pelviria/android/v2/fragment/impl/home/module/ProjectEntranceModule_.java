/*
 * Fragment subclass that wires the views and click handlers of ModuleFragment through the
 * AndroidAnnotations notifier. onCreate registers this object with its own OnViewChangedNotifier.
 * onCreateView keeps the root view that findViewById searches. onViewCreated fires the notifier,
 * which calls onViewChanged to look up each view into the inherited fields and attach two click
 * listeners. Instances come from builder(), which passes its Bundle to setArguments.
 */
package com.pelviria.android.v2.fragment.impl.home.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelviria.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProjectEntranceModule_
        extends ModuleFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around registration and super.onCreate, so
        // listeners registered in that window land on this fragment's notifier. The previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int resId) {
        // Returns null before onCreateView has stored the root view, so lookups made earlier find
        // nothing.
        return (rootView == null ? null : rootView.findViewById(resId));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass has set up the view, so the lookups in onViewChanged search
        // the root view kept by onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProjectEntranceModule_.Builder builder() {
        return new ProjectEntranceModule_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageViewIntro = (ImageView) hasViews.findViewById(R.id.imageViewIntro);
        textViewStatus = (TextView) hasViews.findViewById(R.id.textViewStatus);
        imageViewBar = (ImageView) hasViews.findViewById(R.id.imageViewBar);
        textViewName = (TextView) hasViews.findViewById(R.id.textViewName);
        layoutContainer = hasViews.findViewById(R.id.layoutContainer);
        textViewDesc = (TextView) hasViews.findViewById(R.id.textViewDesc);
        layoutLeft = hasViews.findViewById(R.id.layoutLeft);
        layoutCommonDesc = hasViews.findViewById(R.id.layoutCommonDesc);
        {
            // Each listener is attached only when its view is found. A layout without layoutLeft
            // or layoutCommonDesc leaves that field null and gets no click handler.
            View view = hasViews.findViewById(R.id.layoutLeft);
            if (view != null) {
                view.setOnClickListener(new LayoutLeftClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.layoutCommonDesc);
            if (view != null) {
                view.setOnClickListener(new LayoutCommonDescClickListener(this));
            }
        }
    }

    public static class Builder {

        /**
         * The Builder has no method that adds to this Bundle, so build() always gives the fragment
         * an empty one.
         */
        private Bundle args = new Bundle();

        private Builder() {
        }

        /**
         * Returns the subclass typed as ModuleFragment, so callers get the view wiring above while
         * holding only the base type.
         */
        public ModuleFragment build() {
            ProjectEntranceModule_ fragment = new ProjectEntranceModule_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
