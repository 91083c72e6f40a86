/*
 * Gives typed access to a refresh container and the load-more list inside it, and stores a
 * NoticeListFragment passed in through setVariable or setFragment. The fragment is kept only for
 * getFragment: setting it marks no dirty bit and requests no rebind, and executeBindings writes no
 * view. Construction maps the two views with mapBindings, clears the root tag and runs
 * invalidateAll. The static factories either inflate the notice list layout or bind an existing
 * root after checking its tag.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.mine.account.security.notice.NoticeListFragment;
import com.pelviria.android.view.SwipeRefreshLayout;

public class PageNoticeListBinding extends ViewDataBinding {
    private long dirtyFlags = -1;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Only the list is found by id. The refresh container is the root, in slot 0.
        viewIds.put(R.id.listView, 1);
    }
    @NonNull
    public final SimpleLoadMoreListView listView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    // variables
    @Nullable
    private NoticeListFragment mFragment;

    public PageNoticeListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root refresh container and the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewIds);
        this.listView = (SimpleLoadMoreListView) bindings[1];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
        // Only the root's tag is cleared. The list was found by id.
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 so that hasPendingBindings reports true until the next
                // executeBindings pass clears it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is taken as the fragment. Other ids return false, and an object of another type
        // fails the cast.
        if (6 == variableId) {
            setFragment((NoticeListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setFragment(@Nullable NoticeListFragment Fragment) {
        // Only stores the reference. It marks no bits and schedules no rebind, so the views do not
        // react to the change.
        this.mFragment = Fragment;
    }
    @Nullable
    public NoticeListFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bits is the whole pass. Neither view is written.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static PageNoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PageNoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates view_page_notice_list and attaches it to root only when
        // attachToRoot is true.
        return (PageNoticeListBinding)DataBindingUtil.<PageNoticeListBinding>inflate(inflater, R.layout.view_page_notice_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PageNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PageNoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes through the tag check in bind.
        return bind(inflater.inflate(R.layout.view_page_notice_list, null, false), bindingComponent);
    }
    @NonNull
    public static PageNoticeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PageNoticeListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root not inflated from this layout fails with its own tag in the message.
        if (!"layout/view_page_notice_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PageNoticeListBinding(bindingComponent, view);
    }

}
