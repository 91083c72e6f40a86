/*
 * Keeps an icon and a text view in step with an AdvantageItems view model. Replacing the view
 * model marks both views dirty. While bound, the binding listens to imageRes and title, and a
 * change to either sets only its own bit, so only that view is refreshed. executeBindings takes
 * the flags under the lock, re-registers listeners on the current observables, reads their values
 * and pushes them into the views. The bits are 0x1 for imageRes changed, 0x2 for title changed,
 * 0x4 for view model replaced and 0x8 for full refresh.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.licai.home.AdvantageItems;

/**
 * Binds home_item_invest_bottom_item: the icon shows viewModel.imageRes, the text shows viewModel.title,
 * and both follow later changes to those observables.
 */
public class InvestBottomItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Null because the three views are found by their tags, not by id: slot 0 is the root, 1 the
     * icon and 2 textView.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    public final ImageView icon;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final PelviriaTextView textView;
    // variables
    @Nullable
    private AdvantageItems viewModel;

    /**
     * -1 sets every bit, so the binding reads as pending until the first executeBindings clears
     * the flags.
     */
    private long dirtyFlags = -1L;

    public InvestBottomItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observables watched: local field 0 is viewModel.imageRes, local field 1 is
        // viewModel.title.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.icon = (ImageView) bindings[1];
        // Clears the tag mapBindings used to place this view in slot 1, now that the reference is
        // held.
        this.icon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (PelviriaTextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both the 0xd and the 0xe masks, so a full refresh reloads the icon
                // and the text.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted, and its value is cast to AdvantageItems. Any other id
        // returns false and stores nothing.
        if (6 == variableId) {
            setViewModel((AdvantageItems) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AdvantageItems viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 also lies in both masks, so a new view model re-reads both observables and moves
            // both listeners to them.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public AdvantageItems getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the imageRes registered by updateRegistration(0, …), and 1 is title. A
        // true result tells the base class the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIntValue((ObservableInt) object, fieldId);
            case 1 :
                return onChangeStringValue((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIntValue(ObservableInt IntValue, int fieldId) {
        // fieldId 0 means the observable's whole value changed; any other id is ignored and
        // returns false, so it causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStringValue(ObservableField<String> StringValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelImgId = 0;
        ObservableField<String> viewModelName = null;
        // Read once, so both views are updated from the same view model even if setViewModel runs
        // during the pass.
        com.pelviria.android.v3.fragment.licai.home.AdvantageItems viewModel = this.viewModel;
        java.lang.String viewModelNameGet = null;
        ObservableInt viewModelImg = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8. A title.set alone leaves the flags at 0x2, and 0x2 & 0xd is
            // 0, so the image read is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageRes
                        viewModelImg = viewModel.imageRes;
                    }
                    // Moves the slot-0 listener to the current imageRes, or drops it when that is
                    // null, so an earlier view model's observable no longer triggers rebinds.
                    updateRegistration(0, viewModelImg);


                    // With a null view model or a null imageRes the id stays 0, and that 0 is
                    // still passed to bindImageResource below.
                    if (viewModelImg != null) {
                        // read viewModel.imageRes.get()
                        viewModelImgId = viewModelImg.get();
                    }
            }
            // 0xe is 0x2 | 0x4 | 0x8. A title.set gives flags of 0x2, and 0x2 & 0xe is 0x2, so
            // only the text is re-read and reapplied.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelName = viewModel.title;
                    }
                    // Moves the slot-1 listener to the current title observable, or removes it
                    // when there is none.
                    updateRegistration(1, viewModelName);


                    // If the view model or its title is null, viewModelNameGet stays null, and
                    // null is what setText receives.
                    if (viewModelName != null) {
                        // read viewModel.title.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the same 0xd mask as the read above, so viewModelImgId has been refreshed in
            // this pass whenever it is applied.
            com.pelviria.android.mvvm.BaseObservableModel.bindImageResource(this.icon, viewModelImgId);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelNameGet);
        }
    }
    @NonNull
    public static InvestBottomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InvestBottomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (InvestBottomItemBinding)DataBindingUtil.<InvestBottomItemBinding>inflate(inflater, R.layout.home_item_invest_bottom_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static InvestBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InvestBottomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the view is detached when bind checks
        // its tag.
        return bind(inflater.inflate(R.layout.home_item_invest_bottom_item, null, false), bindingComponent);
    }
    @NonNull
    public static InvestBottomItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InvestBottomItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag, or a view from another layout, fails this test and throws with the tag
        // found.
        if (!"layout/home_item_invest_bottom_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InvestBottomItemBinding(bindingComponent, view);
    }
}
