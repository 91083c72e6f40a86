/*
 * Builds a fragment's view in one of two ways: a subclass either returns a whole view from
 * createContentView, or returns content from createContent, which is then wrapped in a data-bound
 * layout holding a navigation bar, a container and a prompt container, with the content placed
 * inside a swipe-to-refresh layout. After the view exists, onViewCreated links statusObservable to
 * overlayVisibility, calls setupViews and turns pull-to-refresh on or off. Refresh requests go
 * through the swipe layout and, in handleRefreshCountLimit, through the shared RefreshCounter.
 * Prompts are shown as toasts only while the fragment is visible, or as tagged views stacked in
 * the prompt container, which also consumes back presses while it holds any.
 */
package cn.melsanor.android.app.fragment.ui.pull;

import android.databinding.Observable;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.melsanor.android.R;
import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.app.fragment.ui.PromptHandler;
import cn.melsanor.android.app.fragment.ui.PromptToast;
import cn.melsanor.android.app.view.NaviBarView;
import cn.melsanor.android.databinding.FragmentBaseUiNoRefreshBinding;

import com.pelviria.android.view.SwipeRefreshLayout;

/**
 * The base content fragment, which consists of some utility methods for process UI updating and notifying to user.
 */
public abstract class BaseUiFragment extends BaseFragment implements PromptHandler {

    private static final String logTag = "BaseUiFragment";

    /**
     * The root view.
     */
    public View rootView = null;

    /**
     * The content view.
     */
    public View contentView = null;

    /**
     * Taken from the binding in onCreateView; stays null when the view came from createContentView
     * or when createContent returned null, and the same holds for contentView and promptContainer.
     */
    public NaviBarView naviBar;
    /**
     * Replaced with a new instance on each onViewCreated, so callbacks added to an earlier
     * instance no longer see changes.
     */
    public ObservableInt statusObservable;

    /**
     * Either a layout made here or the one from getCustomSwipeLayout; while it is null, every
     * refresh method below does nothing and isSwipeRefreshing returns false.
     */
    private SwipeRefreshLayout swipeRefreshLayout = null;

    private FragmentBaseUiNoRefreshBinding binding;

    /**
     * Built lazily by getContentContainer and passed to createContent as its parent argument.
     */
    private FrameLayout contentHolder;
    /**
     * Dialog container from the binding; the prompt-view methods other than hasPromptViews use it
     * directly, so they need the bound layout to have been built.
     */
    private FrameLayout promptContainer;

    /**
     * Starts VISIBLE and is only set here to GONE, when statusObservable becomes GONE; nothing in
     * this class sets it back.
     */
    public ObservableInt overlayVisibility = new ObservableInt(View.VISIBLE);

    /**
     * Does not call super, so BaseFragment's onCreateView logging is skipped for subclasses.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse former build content view as root view
        rootView = createContentView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Build root view according to createContent() method
            View content = createContent(inflater, getContentContainer(), savedInstanceState);
            if (content != null) {
                logInfo(logTag, "" + (getCustomSwipeLayout() != null));
                // Inflated with attachToRoot false because the fragment manager adds the returned
                // view to the container itself.
                binding = FragmentBaseUiNoRefreshBinding.inflate(inflater, container, false);
                binding.setFragment(this);
                // With a custom swipe layout the content goes straight into the bound container,
                // and the custom layout is only used for refresh control and state.
                if (getCustomSwipeLayout() != null) {
                    binding.container.addView(content);
                    swipeRefreshLayout = getCustomSwipeLayout();
                } else {
                    // Made with MATCH_PARENT in both directions so the swipe layout fills the
                    // bound container.
                    swipeRefreshLayout = new SwipeRefreshLayout(getContext());
                    swipeRefreshLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    try {
                        // Any exception from adding the content is ignored, which leaves the swipe
                        // layout in place without that content.
                        swipeRefreshLayout.addView(content);
                    } catch (Exception e) {
                        // ignored
                    }
                    // Inserted at index 0, ahead of any children the bound layout already holds in
                    // its container.
                    binding.container.addView(swipeRefreshLayout, 0);
                }
                // Tagged with a fixed string so the layout can be found by tag within the view
                // tree.
                swipeRefreshLayout.setTag("baseUI_swipeRefreshLayout");
                naviBar = binding.naviBar;
                contentView = binding.container;
                promptContainer = binding.dialogContainer;
                rootView = binding.getRoot();
            }
            // Only fragments without a parent fragment are attached to swipe-back. rootView may still be null
            // here when createContent returned null.
            if (isTopLevel()) {
                return attachToSwipeBack(rootView);
            }
        }
        // Reached when createContentView supplied a view, or for a child fragment; such views are
        // returned without swipe-back wrapping.
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusObservable = new ObservableInt(View.VISIBLE);
        statusObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                // Only the change to GONE is forwarded; setting status to VISIBLE or INVISIBLE
                // leaves the overlay as it is.
                if (statusObservable.get() == View.GONE) {
                    overlayVisibility.set(View.GONE);
                }

            }
        });
        // Subclass setup runs after statusObservable exists and before pull-to-refresh is
        // configured.
        setupViews();

        if (swipeRefreshLayout != null) {
            //通过isPullToRefreshAvailable方法获取是否可以刷新
            swipeRefreshLayout.setEnabled(isPullToRefreshAvailable());
            logInfo("enablePullToRefresh", "" + isPullToRefreshAvailable());
            swipeRefreshLayout.setColorSchemeResources(R.color.loading_blue_deep);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // 下拉方式刷新
                    BaseUiFragment.this.onRefresh();
                }
            });
        }

    }

    /**
     * Subclass could override to create custom root view.
     *
     * @param inflater           the inflater
     * @param container          the container
     * @param savedInstanceState the saved instance state
     * @return the existing built view
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The default null makes onCreateView build the view through createContent and the bound
        // layout.
        return null;
    }

    /**
     * Create the content view. All the pre-defined content view in the fragment should be provided by subclass.
     *
     * @param inflater           the inflater
     * @param parent             the parent
     * @param savedInstanceState the saved instance state
     * @return the view
     */
    protected abstract View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState);

    /**
     * 获取界面内内容布局
     * 1.非子类方法
     * @return FrameLayout
     */
    public final FrameLayout getContentContainer() {
        // Created once with the app context and reused on later calls, so createContent always
        // gets the same parent.
        if (contentHolder == null) {
            contentHolder = new FrameLayout(getAppContext());
        }
        return contentHolder;
    }

    public final View getCurrentView() {
        // Prefers the bound container; falls back to rootView when the view came from
        // createContentView.
        return (contentView == null) ? rootView : contentView;
    }

    /**
     * Returning null makes the fragment create and wrap its own swipe layout around the content.
     */
    protected SwipeRefreshLayout getCustomSwipeLayout() {
        return null;
    }

    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return this.swipeRefreshLayout;
    }

    protected void setRefreshingWithOffset(boolean isRefresh, int offset) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshingWithOffset(0, isRefresh, offset);
        }
    }

    /**
     * The fromUser flag is ignored; this only shows the spinner.
     */
    public void startRefreshing(boolean fromUser) {
        showRefreshing();
    }

    public void disablePullToRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    public void enablePullToRefresh() {
        logInfo(logTag, toString() + "     (swipeLy != null)" + (swipeRefreshLayout != null));
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
        }
    }

    protected boolean isTopLevel() {
        return getParentFragment() == null;
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean shouldShowPrompt() {
        return true;
    }

    /**
     * Only the child at index 1 is checked; if there is none, getChildAt gives null and every
     * instanceof test fails, so pull-to-refresh stays off.
     */
    protected boolean isPullToRefreshAvailable() {
        return isRefreshEnabled() && swipeRefreshLayout != null &&
                (swipeRefreshLayout.getChildAt(1) instanceof AbsListView
                        || swipeRefreshLayout.getChildAt(1) instanceof ScrollView
                        || swipeRefreshLayout.getChildAt(1) instanceof RecyclerView
                        || swipeRefreshLayout.getChildAt(1) instanceof NestedScrollView
                );
    }

    /**
     * Reload content when the fragment requests refreshing.
     */
    protected void onRefresh() {
    }

    /**
     * Sets refreshing.
     */
    public void setRefreshing(boolean bRefresh) {
        if (swipeRefreshLayout != null){
            swipeRefreshLayout.setRefreshing(bRefresh);}
    }

    public void showRefreshing() {
        setRefreshing(true);
    }

    /**
     * The count-limit flag is ignored; the spinner is simply stopped.
     */
    public void stopRefreshing(boolean shouldHandleCountLimit) {
        setRefreshing(false);
    }

    public void hideRefreshing() {
        setRefreshing(false);
    }

    /**
     * Every call records a refresh in the shared counter, even one that is then refused. Over the
     * limit, only a prompt is shown and onRefresh is skipped; near the limit, a warning is shown
     * and the refresh still runs; onRefresh is also skipped while a swipe refresh is already in
     * progress.
     */
    public final void handleRefreshCountLimit() {
        int flag = RefreshCounter.getInstance().onRefresh();

        if (flag == RefreshCounter.STATUS_EXCEEDED) {
            showPromptRes(R.string.msg_on_refresh_count_limit_exceeded);
        } else {
            if (flag == RefreshCounter.STATUS_NEAR_LIMIT) {
                showPromptRes(R.string.msg_on_refresh_count_limit_close);
            }

            if (!isSwipeRefreshing()) {
                onRefresh();
            }
        }
    }

    /**
     * Checks if is swipe refreshing.
     *
     * @return boolean 是否正在刷新
     */
    public boolean isSwipeRefreshing() {
        return swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing();
    }

    /**
     * Show prompt.
     */
    public final void showPromptRes(int promptMsgId) {
        logInfo("showPrompt", "showPrompt   id" + promptMsgId + "  isSupportVisible-->" + isSupportVisible());
        // When the fragment is not visible, the prompt is dropped rather than queued.
        if (isSupportVisible()) {
            PromptToast.showToastRes(promptMsgId);
        }
    }

    /**
     * Show prompt.
     */
    public final void showPromptObject(Object promptObj) {
        logInfo("showPrompt", "showPrompt   obj" + promptObj);
        if (promptObj != null) {
            showPrompt(promptObj.toString());
        } else {
            // A null object becomes the text "null", which is non-empty and so is still shown.
            showPrompt("null");
        }
    }

    /*
     * (non-Javadoc)
     * @see cn.melsanor.android.app.fragment.ui.PromptHandler#showPrompt(java.lang.String)
     */
    @Override
    public final void showPrompt(String promptMsg) {
        logInfo("showPrompt", "showPrompt   String " + promptMsg + "  isSupportVisible-->" + isSupportVisible());
        // Empty or null text is never shown, even while the fragment is visible.
        if (isSupportVisible() && !TextUtils.isEmpty(promptMsg)) {
            PromptToast.showToast(promptMsg);
        }
    }

    public boolean hasPromptViews() {
        return promptContainer != null && promptContainer.getChildCount() > 0;
    }

    /**
     * Keeps at most one view per key: any child whose tag equals promptKey is removed before the
     * new view is tagged, added last and the container made visible.
     */
    public void addPromptView(View promptView, String promptKey) {
        if (isDetached()) {
            // silently fail when detached
            return;
        }

        // 确保单类型提示View只添加一个
        int childCount = promptContainer.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View view = promptContainer.getChildAt(i);
                if (view != null && promptKey.equals(view.getTag())) {
                    promptContainer.removeView(view);
                }
            }
        }

        promptView.setTag(promptKey);
        promptContainer.addView(promptView);
        promptContainer.setVisibility(View.VISIBLE);
    }

    public void clearPromptViews() {
        // Removes every prompt view at once and hides the container, unlike the single-removal
        // methods, which recompute visibility.
        promptContainer.removeAllViews();
        promptContainer.setVisibility(View.GONE);
    }

    /**
     * Removes the most recently added view; on an empty container only the visibility is updated.
     */
    public void removeLastPromptView() {
        int childCount = promptContainer.getChildCount();
        if (childCount > 0) {
            promptContainer.removeViewAt(childCount - 1);
        }
        updatePromptVisibility();
    }

    public void removePromptView(View promptView) {
        promptContainer.removeView(promptView);
        updatePromptVisibility();
    }

    public void removePromptViewsByTag(String promptKey) {
        // Matches on a String tag using equals; an empty or null key removes nothing and does not
        // change visibility.
        if (TextUtils.isEmpty(promptKey)) {
            // silently fail when empty
            return;
        }

        int childCount = promptContainer.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View view = promptContainer.getChildAt(i);
                if (view != null && promptKey.equals(view.getTag())) {
                    promptContainer.removeView(view);
                }
            }
        }
        updatePromptVisibility();
    }

    public void removePromptViewsByKey(Object promptKey) {
        // Same as removePromptViewsByTag but takes any key object, compared with equals against
        // each view's tag.
        if (promptKey == null) {
            // silently fail when null
            return;
        }

        int childCount = promptContainer.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View view = promptContainer.getChildAt(i);
                if (view != null && promptKey.equals(view.getTag())) {
                    promptContainer.removeView(view);
                }
            }
        }
        updatePromptVisibility();
    }

    private void updatePromptVisibility() {
        // The container is shown exactly when it has at least one child.
        if (promptContainer.getChildCount() == 0) {
            promptContainer.setVisibility(View.GONE);
        } else {
            promptContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true while any prompt view is present consumes the back press without removing
        // the prompt views, so the fragment is not popped.
        return hasPromptViews() ? true : super.onBackPressedSupport();
    }

    /**
     * Called after the view has been created to set up the subclass views.
     */
    protected abstract void setupViews();
}
