/*
 * Data binding for the fragment_base_ui_no_refresh layout, exposing its views and driving two
 * visibilities from a BaseUiFragment variable. The constructor maps the inflated views into fields
 * and then marks everything dirty. Setters and observable callbacks set bits in dirtyFlags and
 * request a rebind, and executeBindings reads and clears those bits to decide which views to
 * update. The fragment's overlayVisibility drives the visibility of view, and its statusObservable
 * drives naviBar. Each observable is registered again as a watched field whenever it is read.
 */
package cn.melsanor.android.databinding;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.R;
import cn.melsanor.android.app.fragment.ui.pull.BaseUiFragment;
import cn.melsanor.android.app.view.NaviBarView;

public class FragmentBaseUiNoRefreshBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Views found by id go into bindings slots 3 and 4; slots 0 to 2 are the tagged root, naviBar
     * and view.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout dialogContainer;
    /**
     * Bits: 0x1 overlay observable changed, 0x2 status observable changed, 0x4 fragment replaced,
     * 0x8 full invalidate. It starts as -1 (all bits set) until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final NaviBarView naviBar;
    @Nullable
    private BaseUiFragment fragment;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final View view;

    static {
        viewIdMap.put(R.id.container, 3);
        viewIdMap.put(R.id.dialog_container, 4);
    }

    public FragmentBaseUiNoRefreshBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observable fields this binding can watch, matching local ids 0 and 1
        // in onFieldChange.
        super(bindingComponent, root, 2);
        // Five slots hold the root, naviBar, view, container and dialogContainer, which the lines
        // below cast to their field types.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap);
        this.container = (FrameLayout) bindings[3];
        this.dialogContainer = (FrameLayout) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the tags on the mapped views leaves the layout's binding markers only where
        // setRootTag puts them.
        this.rootLayout.setTag(null);
        this.naviBar = (NaviBarView) bindings[1];
        this.naviBar.setTag(null);
        this.view = (View) bindings[2];
        this.view.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x8 is in both masks used by executeBindings, so every
            // view is updated anyway.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 6 is accepted; any other id returns false so the caller knows this binding has
        // no such variable.
        if (6 == variableId) {
            setFragment((BaseUiFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable BaseUiFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // Bit 0x4 is in both masks 0xd and 0xe, so a new fragment refreshes both naviBar and
            // view.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public BaseUiFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFirstFieldChanged((ObservableInt) object, fieldId);
            case 1:
                return onSecondFieldChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0, a change of the whole value, sets bit 0x1; any other field id is ignored
     * and returns false.
     */
    private boolean onFirstFieldChanged(ObservableInt visibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSecondFieldChanged(ObservableInt visibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving during binding
            // sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int fragmentStatusOverlayVisibility = 0;
        BaseUiFragment fragment = this.fragment;
        ObservableInt fragmentOverlayVisibility = null;
        int fragmentStatusVisibility = 0;
        ObservableInt fragmentStatus = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8, so the overlay value is read again when the overlay changed, the
            // fragment changed, or everything was invalidated. Example: dirtyFlags 0x2 skips this
            // block, and only naviBar is updated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (fragment != null) {
                        // read fragment.overlayVisibility
                        fragmentOverlayVisibility = fragment.overlayVisibility;
                    }
                    // Registering null stops watching the previous observable, so an old
                    // fragment's observable no longer marks this binding dirty.
                    updateRegistration(0, fragmentOverlayVisibility);
                    if (fragmentOverlayVisibility != null) {
                        // With a null fragment or observable, the value stays 0, which is
                        // View.VISIBLE.
                        fragmentStatusOverlayVisibility = fragmentOverlayVisibility.get();
                    }
            }
            // 0xe is 0x2|0x4|0x8, mirroring the overlay mask for the status observable.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (fragment != null) {
                        // read fragment.statusObservable
                        fragmentStatus = fragment.statusObservable;
                    }
                    updateRegistration(1, fragmentStatus);
                    if (fragmentStatus != null) {
                        fragmentStatusVisibility = fragmentStatus.get();
                    }
            }
        }
        // Uses the same masks as the reads above, so a view is set only when its value was freshly
        // read in this pass.
        if ((dirtyFlags & 0xeL) != 0) {

            this.naviBar.setVisibility(fragmentStatusVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.view.setVisibility(fragmentStatusOverlayVisibility);
        }
    }

    @NonNull
    public static FragmentBaseUiNoRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBaseUiNoRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentBaseUiNoRefreshBinding>inflate(inflater, R.layout.fragment_base_ui_no_refresh, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBaseUiNoRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBaseUiNoRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.fragment_base_ui_no_refresh, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentBaseUiNoRefreshBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBaseUiNoRefreshBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout's tag; any other view throws a RuntimeException
        // instead of being bound as this layout.
        if (!"layout/fragment_base_ui_no_refresh_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBaseUiNoRefreshBinding(bindingComponent, view);
    }
}
