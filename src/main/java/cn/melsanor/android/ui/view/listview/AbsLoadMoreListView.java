/*
 * A ListView that adds a footer created by a subclass and asks an OnLoadMoreListener for more
 * data. It asks when scrolling comes to rest with that footer on screen, or when the footer is
 * tapped. The listener starts the load and returns whether it did, then reports the result later
 * through notifyLoadingFinish. The abstract hooks only update the footer's look for each state.
 * The class installs its own scroll listener on super once and forwards every event to any
 * listener a caller sets.
 */
package cn.melsanor.android.ui.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public abstract class AbsLoadMoreListView extends ListView {

    private static final String TAG = "LoadMoreListView";
    private static final boolean DEBUG = true;
    private AbsListView.OnScrollListener mOuterOnScrollListener = null;
    private OnLoadMoreListener mOnLoadMoreListener = null;
    private View loadingView;

    public AbsLoadMoreListView(Context context) {
        super(context);
        init();
    }

    public AbsLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbsLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Disabling transcript mode keeps the list from scrolling to the end by itself when items are
     * added.
     */
    private void init() {
        this.setTranscriptMode(TRANSCRIPT_MODE_DISABLED);

        // This runs from the base constructor, so a subclass's onCreateLoadingView executes before
        // that subclass's own field initializers have run.
        performCreateLoadingView();

        // Goes to super directly because this class's setOnScrollListener override only stores the
        // caller's listener.
        super.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOuterOnScrollListener != null) {
                    mOuterOnScrollListener.onScrollStateChanged(view, scrollState);
                }
                // Each time scrolling comes to rest with the footer as the last child, loadMore
                // runs again, so the listener must cope with repeated calls while a load is still
                // running.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (isLoadingViewVisible()) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (mOuterOnScrollListener != null) {
                    mOuterOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    /**
     * Keeps the caller's listener for forwarding instead of replacing the internal one; passing
     * null stops the forwarding.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        mOuterOnScrollListener = l;
    }

    /**
     * A null footer makes construction fail with a RuntimeException.
     */
    private void performCreateLoadingView() {
        loadingView = onCreateLoadingView(LayoutInflater.from(getContext()));
        if (loadingView == null) {
            throw new RuntimeException("onCreateLoadingView can not return null");
        }
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                loadMore();
            }
        });

        addFooterView(loadingView);
    }

    public View getLoadingFooterView() {
        return loadingView;
    }

    /**
     * If no listener is set, or the listener returns false, the footer shows the no-more-data
     * state. A return of true means a load began, and the footer shows the loading state.
     */
    private void loadMore() {
        Log.d(TAG, "loadMore:");
        if (mOnLoadMoreListener != null) {
            boolean ret = mOnLoadMoreListener.performLoadingMore();
            if (ret) {
                onLoadingMore(loadingView);
            } else {
                onNoMoreData(loadingView);
            }
        } else {
            onNoMoreData(loadingView);
        }

    }

    /**
     * getChildAt covers only the rows laid out on screen, so this is true when the footer is the
     * bottom row. With no children, getChildAt(-1) returns null, which never equals the non-null
     * footer.
     */
    private boolean isLoadingViewVisible() {
        return (getChildAt(getChildCount() - 1) == loadingView);
    }

    /**
     * The listener calls this when its load ends. The method is final, so a subclass cannot bypass
     * the footer update.
     */
    public final void notifyLoadingFinish(boolean success) {
        onLoadingFinish(loadingView, success);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public interface OnLoadMoreListener {
        /**
         * 在这个方法里，调用 {@link AbsLoadMoreListView#notifyLoadingFinish(boolean)}
         */
        boolean performLoadingMore();
    }

    protected abstract View onCreateLoadingView(LayoutInflater inflater);

    protected abstract void onLoadingMore(View loadingView);

    protected abstract void onNoMoreData(View loadingView);

    protected abstract void onLoadingFinish(View loadingView, boolean success);
}
