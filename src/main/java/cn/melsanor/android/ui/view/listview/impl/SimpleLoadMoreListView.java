/*
 * A concrete footer made of a hint TextView and a progress view inflated from a layout, with an
 * int state that each display hook sets. showLoading sets LOADING, showPullHint sets IDLE, and
 * showNoMoreData and updateFooterState both set FINISHED, so isLoading is true only after
 * showLoading until another hook runs. None of the hooks use the footerView argument; they work on
 * the stored hintText and progressBar.
 */
package cn.melsanor.android.ui.view.listview.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.melsanor.android.R;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.view.listview.LoadMoreListView;

/**
 * Load More ListView.<br>
 * 调用 {@link #onLoadFinished(boolean)} 来更新状态
 */
public class SimpleLoadMoreListView extends LoadMoreListView {

  /**
   * Values held in state and returned by getCurrentState.
   */
  private static final int STATE_IDLE = 1;
  private static final int STATE_LOADING = 2;
  private static final int STATE_FINISHED = 3;

  private TextView hintText;
  private View progressBar;
  /**
   * This resource is shown by showNoMoreData and can be replaced with setLoadmoreText. Like state,
   * it is assigned after the superclass constructor has already called createLoadingView.
   */
  int noMoreText = R.string.msg_on_no_more_data;
  private int state = STATE_IDLE;

  public SimpleLoadMoreListView(Context context) {
    super(context);
  }

  public SimpleLoadMoreListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SimpleLoadMoreListView(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setLoadingFooterVisibility(boolean isVisible) {
    View view = getLoadingFooterView();
    // The footer layout must contain a view with id linearLayout. GONE collapses it, while VISIBLE
    // restores it.
    if (isVisible)
      view.findViewById(R.id.linearLayout).setVisibility(View.VISIBLE);
    else
      view.findViewById(R.id.linearLayout).setVisibility(View.GONE);
  }

  @Override
  protected View createLoadingView(LayoutInflater inflater) {
    // This runs from the superclass constructor, so hintText and progressBar have no initializers;
    // an initializer would reset them to null after this method returns.
    View view =
        inflater.inflate(R.layout.view_load_more_listview_loading, null);
    hintText = (TextView) view.findViewById(R.id.textViewIndicator);
    progressBar = view.findViewById(R.id.progressView);
    // Both start hidden, so the footer shows nothing until a state hook runs.
    hintText.setVisibility(View.INVISIBLE);
    progressBar.setVisibility(View.INVISIBLE);
    return view;
  }

  @Override
  protected void showLoading(View footerView) {
    hintText.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.VISIBLE);
    hintText.setText(R.string.msg_on_loading_more);
    state = STATE_LOADING;
  }

  @Override
  protected void showPullHint(View footerView) {
    hintText.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
    hintText.setText("上拉加载更多");
    state = STATE_IDLE;
  }

  @Override
  protected void showNoMoreData(View footerView) {
    hintText.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
    hintText.setText(noMoreText);
    state = STATE_FINISHED;
  }

  @Override
  protected void updateFooterState(View footerView, boolean hasMore) {
    // Example: notifyLoadingFinish(false) lands in the else branch, shows the failure message and
    // sets FINISHED. A true flag clears the text instead, and both cases hide the progress view.
    if (hasMore) {
      hintText.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.GONE);
      hintText.setText("");
    } else {
      hintText.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.GONE);
      hintText.setText(R.string.msg_on_loading_more_failed);
    }
    state = STATE_FINISHED;
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // An IndexOutOfBoundsException thrown while drawing the children is logged and that frame is
    // skipped instead of crashing.
    try {
      super.dispatchDraw(canvas);
    } catch (IndexOutOfBoundsException e) {
      LogUtil.error("SimpleLoadMoreListView", e.toString());
    }
  }

  public void setLoadmoreText(int resid) {
    this.noMoreText = resid;
  }

  /**
   * Gets currentState.
   */
  public int getCurrentState() {
    return state;
  }

  public boolean isLoading() {
    return getCurrentState() == STATE_LOADING;
  }
}
