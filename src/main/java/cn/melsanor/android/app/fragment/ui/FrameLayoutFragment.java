/*
 * Builds a fragment's view as a FrameLayout root in two steps: onCreateView asks the subclass for
 * the container, then for the content to put inside it, and returns the container as the
 * fragment's root view. The container stays in a field from onCreateView until onDestroyView
 * clears it, so getContentContainer returns null outside that window. onViewCreated checks that
 * the field was set, which catches a subclass that overrides onCreateView without calling this
 * one.
 */
package cn.melsanor.android.app.fragment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.app.fragment.BaseFragment;

public abstract class FrameLayoutFragment extends BaseFragment {
    private static final String TAG = "FrameLayoutFragment";
    private FrameLayout frameLayout;

    /**
     * Must return a non-null layout, because onCreateView throws a RuntimeException when it gets
     * null.
     */
    protected abstract FrameLayout onCreateContainer(LayoutInflater inflater,
                                                     ViewGroup container,
                                                     Bundle savedInstanceState);

    protected abstract View onCreateContent(LayoutInflater inflater, FrameLayout container,
                                            Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        frameLayout = onCreateContainer(inflater, container, savedInstanceState);
        if (frameLayout == null) {
            throw new RuntimeException("onCreateFrameLayout() can not return null");
        }

        View content = onCreateContent(inflater, frameLayout, savedInstanceState);
        // Content that is null, or that is the container itself, is not added, so a subclass may
        // inflate straight into the container and return it.
        if (content != null && content != frameLayout) {
            frameLayout.addView(content);
            w(TAG, "onCreateView: use merge to decrease view hierarchy");
        }

        // A clickable root consumes touch events its children leave unhandled, so those events do
        // not fall through to views underneath.
        frameLayout.setClickable(true);

        return frameLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (frameLayout == null) {
            throw new RuntimeException("check your implementation of onCreateView()");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        frameLayout = null;
    }

    public final FrameLayout getContentContainer() {
        return this.frameLayout;
    }
}
