/*
 * Stacks a loading view, an error view, an empty view and a lazily created success view in one
 * frame and shows only the one matching the current state. retry moves the page into loading and
 * calls onLoad, and the outcome comes back through setState. Both post the visibility update to
 * the main thread, where it reads whatever state is current at that time. The error view's button
 * runs retry.
 */
package com.pelviria.android.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;

public abstract class StatePageLayout extends FrameLayout {
    public enum PageState {
        /**
         * The values equal STATE_ERROR, STATE_EMPTY and STATE_SUCCEED so setState can store them
         * directly; there is no value for none or loading, which are reached only through
         * construction and retry.
         */
        ERROR(3), EMPTY(4), SUCCEED(5);

        int value;

        PageState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final int STATE_NONE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 3;// 页面加载失败
    private static final int STATE_EMPTY = 4;// 页面加载成功，列表数据为空
    private static final int STATE_SUCCEED = 5;// 页面加载成功，列表数据不为空

    private View loadingView;
    private View errorView;
    private View emptyView;
    private View succeedView;// 加载成功显示的View
    private int state;

    public StatePageLayout(Context context) {
        super(context);
        // initViews runs inside this constructor, so subclass overrides of the create methods run
        // before the subclass's own fields are initialized.
        initViews();
    }

    private void initViews() {
        state = STATE_NONE;

        loadingView = createLoadingView();
        if (loadingView != null) {
            addView(loadingView, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        errorView = createErrorView();
        if (errorView != null) {
            addView(errorView, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The error layout must contain a view with id page_bt; otherwise findViewById returns
            // null here and the call throws.
            errorView.findViewById(R.id.page_bt).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            retry();
                        }
                    });
        }

        emptyView = createEmptyView();
        if (emptyView != null) {
            addView(emptyView, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    protected View createLoadingView() {
        return UiUtils.inflateView(R.layout.loading_page);
    }

    protected View createEmptyView() {
        // A non-null override is called twice, and the second result is the one used.
        return getCreateEmptyView() == null ? UiUtils.inflateView(R.layout.loading_page_empty) : getCreateEmptyView();
    }

    protected View createErrorView() {
        return UiUtils.inflateView(R.layout.loading_page_error);
    }

    /**
     * 在主线程延时刷新页面状态UI
     */
    private void postRefresh() {
        // Posting lets callers on any thread change the state, while the views are touched only on
        // the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                updateViewVisibility();
            }
        });
    }

    /**
     * 当数据为空时显示的View，默认为null
     */
    public View getCreateEmptyView() {
        return null;
    }

    private void updateViewVisibility() {
        if (loadingView != null) {
            loadingView.setVisibility((state == STATE_NONE || state == STATE_LOADING) ? View.VISIBLE
                    : View.INVISIBLE);
        }
        if (errorView != null) {
            errorView
                    .setVisibility(state == STATE_ERROR ? View.VISIBLE : View.INVISIBLE);
        }
        if (emptyView != null) {
            emptyView
                    .setVisibility(state == STATE_EMPTY ? View.VISIBLE : View.INVISIBLE);
        }
        // The success view is built and added on the first SUCCEED only, and reused after that.
        if (state == STATE_SUCCEED && succeedView == null) {
            succeedView = createSucceedView();
            addView(succeedView, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (succeedView != null) {
            succeedView.setVisibility(state == STATE_SUCCEED ? View.VISIBLE
                    : View.INVISIBLE);
        }
    }

    public abstract View createSucceedView();

    public abstract void onLoad();

    public void retry() {
        // For example, from ERROR the state resets to NONE, then becomes LOADING with one onLoad
        // call; in LOADING or SUCCEED, onLoad is not called again and only the views are
        // refreshed.
        if (state == STATE_ERROR || state == STATE_EMPTY) {
            state = STATE_NONE;
        }
        if (state == STATE_NONE) {
            state = STATE_LOADING;
            onLoad();
        }
        postRefresh();
    }

    public void setState(PageState state) {
        this.state = state.getValue();
        postRefresh();
    }
}
