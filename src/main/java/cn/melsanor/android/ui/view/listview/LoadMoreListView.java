/*
 * A ListView base that keeps a subclass-built footer as its last row and uses it to trigger and
 * show paged loading. All three constructors call init, which builds the footer through
 * createLoadingView and installs an internal scroll listener on the superclass that forwards every
 * event to any listener given to setOnScrollListener. When scrolling goes idle with the footer as
 * the last visible child, or when the footer is tapped, loadMore asks the HasMoreChecker and
 * switches the footer to its loading or no-more-data look. Callers then report results through
 * onLoadFinished, notifyLoadingFinish, resetLoadingFooter or markNoMoreData, each of which hands
 * the footer to one of the abstract display hooks.
 */
package cn.melsanor.android.ui.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.melsanor.android.core.helper.ClickUtil;

public abstract class LoadMoreListView extends ListView {

  private static final String TAG = "LoadMoreListView";

  private static final boolean DEBUG = true;

  private AbsListView.OnScrollListener scrollListener = null;

  private HasMoreChecker loadMoreListener = null;

  private View loadingFooter;

  public LoadMoreListView(Context context) {
    super(context);
    init();
  }

  public LoadMoreListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  /**
   * Initialize.
   */
  private void init() {
    // Disabling transcript mode keeps the list from jumping to the bottom when items are added, so
    // only real user scrolling reaches the footer.
    setTranscriptMode(TRANSCRIPT_MODE_DISABLED);

    // createLoadingView runs here, inside this class's constructor, so a subclass override runs
    // before the subclass's own field initializers; any subclass field with an initializer is
    // assigned after this call and overwrites whatever the override stored in it.
    addLoadingFooter();

    // This must go to super, because this class's setOnScrollListener only records the listener;
    // calling it would store the internal listener and never attach it.
    super.setOnScrollListener(new OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
          scrollListener.onScrollStateChanged(view, scrollState);
        }
        // Loading is checked only once the list stops moving, not on every onScroll frame.
        if (scrollState == SCROLL_STATE_IDLE) {
          if (isFooterAtBottom()) {
            loadMore();
          }
        }
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem,
          int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
          scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
              totalItemCount);
        }
      }
    });
  }

  /**
   * 记录实际的监听器，拦截器实现总会调用此监听器
   * 
   * @param listener
   *          监听器
   */
  @Override
  public void setOnScrollListener(OnScrollListener listener) {
    // The listener is only stored, not attached; the internal listener from init forwards every
    // onScroll and onScrollStateChanged event to it.
    this.scrollListener = listener;
  }

  private void addLoadingFooter() {
    loadingFooter =
        createLoadingView(LayoutInflater.from(getContext()));
    // A subclass that returns null makes construction fail here.
    if (loadingFooter == null) {
      throw new RuntimeException("onCreateLoadingView can not return null");
    }
    loadingFooter.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        loadMore();
      }
    });
    addFooterView(loadingFooter);
  }

  public View getLoadingFooterView() {
    return loadingFooter;
  }

  /**
   * 加载回调
   */
  private void loadMore() {
    Log.d(LoadMoreListView.TAG, "loadMore:");
    // Both the tap path and the scroll-idle path pass through this ClickUtil check, and nothing
    // changes on the footer when it returns false.
    if (ClickUtil.isClickAllowed()) {
      if (loadMoreListener != null) {
        if (loadMoreListener.hasMore()) {
          showLoading(loadingFooter);
        } else {
          showNoMoreData(loadingFooter);
        }
      } else {
        // With no checker set, a load attempt goes straight to the no-more-data state.
        showNoMoreData(loadingFooter);
      }
    }
  }

  /**
   * 判断底部是否显示
   * 
   * @return true 表示显示 false 表示不显示
   */
  private boolean isFooterAtBottom() {
    // The footer counts as reached only when it is the last attached child. With no children,
    // getChildAt(-1) returns null, which never equals the footer.
    return getChildAt(getChildCount() - 1) == loadingFooter;
  }

  public final void onLoadFinished(boolean hasMore) {
    updateFooterState(loadingFooter, hasMore);
  }

  /**
   * The success flag is passed on as the hasMore argument of updateFooterState.
   */
  public final void notifyLoadingFinish(boolean success) {
    onLoadFinished(success);
  }

  public final void resetLoadingFooter() {
    showPullHint(loadingFooter);
  }

  public final void markNoMoreData() {
    showNoMoreData(loadingFooter);
  }

  /**
   * 添加加载回调监听器
   */
  public void setOnLoadMoreListener(HasMoreChecker loadMoreListener) {
    this.loadMoreListener = loadMoreListener;
  }

  protected abstract View createLoadingView(LayoutInflater inflater);

  protected abstract void showLoading(View footerView);

  protected abstract void showPullHint(View footerView);

  protected abstract void showNoMoreData(View footerView);

  protected abstract void updateFooterState(View footerView, boolean hasMore);

  /**
   * load more callback.
   */
  public interface HasMoreChecker {
    /**
     * if more data are found.
     * 
     * @return true is has more data, false is non more data.
     */
    public boolean hasMore();
  }
}
