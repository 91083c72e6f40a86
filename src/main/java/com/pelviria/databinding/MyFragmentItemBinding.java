/*
 * Binds the view_item_myfragment_item layout to a CouponItemHolder and keeps titleText in step
 * with the holder's title ObservableField<String>. setViewModel and changes to title only mark
 * bits in mDirtyFlags and request a rebind. executeBindings then snapshots the bits, registers the
 * current holder's title under local id 0 and copies its value into titleText. The indicator and
 * red-dot images and the coupon count text are only exposed as fields, so callers set them
 * directly.
 */
package com.pelviria.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;

public class MyFragmentItemBinding extends ViewDataBinding {

    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    private final static SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These three views are found by id at slots 2 to 4. Slot 1, the title, is found through
        // its layout tag, which is why its tag is cleared in the constructor.
        sViewsWithIds.put(R.id.imageViewIndicator, 2);
        sViewsWithIds.put(R.id.imageViewRedDot, 3);
        sViewsWithIds.put(R.id.textView_coupon_count, 4);
    }

    public final ImageView imageIndicator;
    public final ImageView imageRedDot;

    public final PelviriaTextView couponCountText;
    public final PelviriaTextView titleText;

    /**
     * Bits: 0x1 title changed, 0x2 view model replaced, 0x4 full rebind.
     */
    private long mDirtyFlags = -1;
    private com.pelviria.android.v3.fragment.mine.viewmodel.CouponItemHolder mViewModel;

    private final android.widget.LinearLayout rootLayout;

    public MyFragmentItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable is watched: the holder's title, under local id 0.
        super(bindingComponent, root, 1);
        // 5 slots: the root at 0, titleText at 1, and the id-mapped views at 2 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);


        this.imageIndicator = (ImageView) bindings[2];

        this.imageRedDot = (ImageView) bindings[3];

        this.rootLayout = (android.widget.LinearLayout) bindings[0];

        this.rootLayout.setTag(null);

        this.couponCountText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[4];

        this.titleText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[1];

        this.titleText.setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is inside the 0x7 mask, so the first pass binds the title.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 6 goes to setViewModel, and any other id returns false.
            case 6:
                setViewModel((com.pelviria.android.v3.fragment.mine.viewmodel.CouponItemHolder) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.pelviria.android.v3.fragment.mine.viewmodel.CouponItemHolder viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Example: setViewModel(null) sets 0x2. The next pass finds no holder and passes null
            // to updateRegistration, so the old title stops notifying, and then sets titleText to
            // null text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public com.pelviria.android.v3.fragment.mine.viewmodel.CouponItemHolder getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // ObservableField.set notifies with field id 0. Only that event marks 0x1 and returns
        // true, which makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock lets a change made during this pass
            // start a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        com.pelviria.android.v3.fragment.mine.viewmodel.CouponItemHolder viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelTitleJavaLangStringViewModel = null;

        // All three bits lead to the same work because the title is the only bound value.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.title
                viewModelTitleJavaLangStringViewModel = viewModel.title;
            }
            // Registers the current holder's title, replacing any registration from a previous
            // holder. null removes it.
            updateRegistration(0, viewModelTitleJavaLangStringViewModel);


            // A null holder or a null title field leaves viewModelTitle null.
            if (viewModelTitleJavaLangStringViewModel != null) {
                // read viewModel.title.get()
                viewModelTitle = viewModelTitleJavaLangStringViewModel.get();
            }
        }
        // Uses the same 0x7 mask as the read above, so the text is written whenever the value was
        // re-read.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }

    @NonNull
    public static MyFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MyFragmentItemBinding>inflate(inflater, R.layout.view_item_myfragment_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MyFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.view_item_myfragment_item, null, false), bindingComponent);
    }

    @NonNull
    public static MyFragmentItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyFragmentItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's marker. The constructor clears that tag, so
        // binding the same view twice throws here.
        if (!"layout/view_item_myfragment_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyFragmentItemBinding(bindingComponent, view);
    }
}
