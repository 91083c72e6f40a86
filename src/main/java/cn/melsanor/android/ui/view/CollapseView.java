/*
 * Abstract FrameLayout that shows its single child inside a ScrollView and can shrink itself to a
 * fixed height. On the first layout it moves the child into a new ScrollView and lays a
 * subclass-built toggle view over the bottom-right corner; tapping the toggle calls expand or
 * collapse. Both work by rewriting this view's own layout height. After every layout it derives
 * the collapsed flag from ViewUtils.getMaxScrollY on the ScrollView, then passes the flag to
 * onUpdateToggleView and the listener.
 */
package cn.melsanor.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public abstract class CollapseView extends FrameLayout {
    private static final String TAG = "CollapseView";
    private ScrollView mScrollView;
    private boolean mFirstLayout = true;
    private int collapsedHeight = 0;
    private OnCollapseListener mOnCollapseListener;
    private View toggleView;
    /**
     * Read by the toggle's click handler; only updateCollapseState sets it, expand and collapse do
     * not.
     */
    boolean collapsed = false;

    public CollapseView(Context context) {
        super(context);
    }

    public CollapseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void collectChildView() {
        int childCount = this.getChildCount();
        // A second child throws; with no child mScrollView stays null, so expand and
        // updateCollapseState do nothing.
        if (childCount > 1) {
            throw new RuntimeException("CollapseView can only have one child");
        } else if (childCount <= 0) {
            Log.d(TAG, "collectChildView: no child view found");
        } else {
            View childView = this.getChildAt(0);
            Log.d(TAG, "collectChildView: found child view " + childView.getClass().getName());
            // The child must leave this view before the ScrollView can take it, since a view can
            // have only one parent.
            this.removeAllViews();
            mScrollView = new ScrollView(getContext());
            mScrollView.addView(childView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // addViewInLayout is used because this runs inside onLayout, where addView would
            // request another layout.
            this.addViewInLayout(mScrollView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            toggleView = this.onCreateToggleView(LayoutInflater.from(getContext()), this);
            if (toggleView != null) {
                // Added last and aligned bottom-right, the toggle is drawn over the ScrollView; a
                // null toggle means no toggle is shown.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
                this.addViewInLayout(toggleView, -1, params);
                toggleView.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        NBSEventTrace.onClickEvent(view);
                        if (collapsed) {
                            expand();
                        } else {
                            collapse();
                        }
                    }
                });
            }

        }
    }

    /**
     * Collapses at once, so layout params must already exist; getLayoutParams is dereferenced
     * without a null check.
     */
    public void setCollapsedHeight(int collapsedHeight) {
        this.collapsedHeight = collapsedHeight;
        this.collapse();
    }

    public void collapse() {
        getLayoutParams().height = collapsedHeight;
        setLayoutParams(getLayoutParams());
    }

    /**
     * Example: a child 900 pixels tall with collapsedHeight 300 sets this view's height to 900,
     * enough to show the whole child.
     */
    public void expand() {
        if (mScrollView != null && mScrollView.getChildCount() > 0) {
            int fullHeight = getExpandedHeight();
            getLayoutParams().height = fullHeight;
            setLayoutParams(getLayoutParams());
        }

    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Deferred to the first layout so children inflated from XML are already attached when
        // moved.
        if (mFirstLayout) {
            mFirstLayout = false;
            this.collectChildView();
        }

        super.onLayout(changed, left, top, right, bottom);
        updateCollapseState();
    }

    private int getExpandedHeight() {
        return mScrollView != null ? mScrollView.getChildAt(0).getHeight() : 0;
    }

    /**
     * Acts only when the ScrollView has height and its child is taller than collapsedHeight: a
     * positive getMaxScrollY sets collapsed, zero clears it, and both show the toggle, while a
     * negative value changes nothing. Otherwise the toggle is hidden and collapsed keeps its
     * value.
     */
    private void updateCollapseState() {
        if (this.mScrollView != null) {
            Log.i(TAG, "updateCollapseState: " + mScrollView.getHeight() + " " + mScrollView.getChildAt(0).getHeight() + " " + toggleView);
            if (mScrollView.getHeight() > 0 && mScrollView.getChildAt(0) != null && mScrollView.getChildAt(0).getHeight() > collapsedHeight) {
                if (ViewUtils.getMaxScrollY(mScrollView) > 0) {
                    this.collapsed = true;
                    if (toggleView != null) {
                        toggleView.setVisibility(View.VISIBLE);
                    }
                } else if (ViewUtils.getMaxScrollY(mScrollView) == 0) {
                    this.collapsed = false;
                    if (toggleView != null) {
                        toggleView.setVisibility(View.VISIBLE);
                    }
                }
            } else if (toggleView != null) {
                toggleView.setVisibility(View.INVISIBLE);
            }

            // Runs on every layout pass, so the subclass and listener are called even when the
            // state has not changed.
            this.onUpdateToggleView(toggleView, collapsed);
            if (mOnCollapseListener != null) {
                mOnCollapseListener.onCollapseStateChanged(collapsed);
            }
        }
    }

    public void setOnCollapseListener(OnCollapseListener onCollapseListener) {
        mOnCollapseListener = onCollapseListener;
    }

    /**
     * May return null; onUpdateToggleView then receives null as its toggle.
     */
    protected abstract View onCreateToggleView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    protected abstract void onUpdateToggleView(View toggleView, boolean collapsed);

    public interface OnCollapseListener {
        void onCollapseStateChanged(boolean isCollapsed);
    }
}
