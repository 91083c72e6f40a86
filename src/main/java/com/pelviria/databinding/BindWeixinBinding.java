/*
 * Keeps the Weixin binding page's views in step with a BindWeixinFragment. The text of tipText
 * follows boundStatus, the button's visibility follows bindButtonVisibility, and button clicks go
 * to onWeixinClick. setFragment and the two observed fields each mark a bit in mDirtyFlags and
 * lead to a rebind. executeBindings then takes and clears those bits and touches only the views
 * whose bits are set. Instances come from the static inflate and bind methods, which check the
 * root view's layout tag first.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelviria.R;
import com.pelviria.android.v2.view.textview.PelviriaButton;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.mine.account.security.BindWeixinFragment;

/**
 * Binds the fragment to this page: fragment.boundStatus goes into tipText, fragment.bindButtonVisibility into the
 * button, and fragment.onWeixinClick onto button clicks.
 */
public class BindWeixinBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final PelviriaButton button;
    @NonNull
    public final ImageView image;
    @NonNull
    public final PelviriaTextView tipA;
    @NonNull
    public final PelviriaTextView tipB;
    @NonNull
    public final PelviriaTextView tipText;
    /**
     * Created on the first pass that has a fragment and reused after that; later passes only swap
     * its fragment reference.
     */
    private BindWeixinClickListener clickListener;
    /**
     * Bit set of pending work: 1 means boundStatus changed, 2 means bindButtonVisibility changed,
     * 4 means the fragment was replaced, and 8 means a full invalidation. Every read and write of
     * it happens inside a block synchronized on this binding.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private BindWeixinFragment fragment;
    @NonNull
    public final LinearLayout rootLayout;

    static {
        sIncludes = null;
        // Views 3 to 5 are found by resource id; indices 0 to 2 have no entry here, so mapBindings
        // locates them by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 3);
        sViewsWithIds.put(R.id.itemBindMobilePhoneTipA, 4);
        sViewsWithIds.put(R.id.itemBindMobilePhoneTipB, 5);
    }

    public BindWeixinBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for fragment.boundStatus and 1 for fragment.bindButtonVisibility.
        super(bindingComponent, root, 2);
        // Six slots: 0 is the root layout, 1 is tipText, 2 is the button, and 3 to 5 are the image
        // and the two tips listed in sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.button = (PelviriaButton) bindings[2];
        // Clears the tag that located this view; tipText and rootLayout are cleared the same way
        // below.
        this.button.setTag(null);
        this.image = (ImageView) bindings[3];
        this.tipA = (PelviriaTextView) bindings[4];
        this.tipB = (PelviriaTextView) bindings[5];
        this.tipText = (PelviriaTextView) bindings[1];
        this.tipText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all three bound properties.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 passes every mask in executeBindings (8 & 0xc, 8 & 0xd and 8 & 0xe are all
            // nonzero), so the text, the visibility and the click listener are all refreshed.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 6 is the id of the fragment variable; any other id returns false to say it was not
            // handled.
            case 6:
                this.setFragment((BindWeixinFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setFragment(@Nullable BindWeixinFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            // Bit 4 passes all three masks, so setting a new fragment, or null, refreshes the
            // text, the visibility and the click listener together.
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public BindWeixinFragment getFragment() {
        return this.fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean rebindNeeded = false;
        // localFieldId is the slot given to updateRegistration in executeBindings: slot 0 holds
        // the String field and slot 1 the int field, which is what keeps these casts valid.
        switch (localFieldId) {
            case 0:
                rebindNeeded = this.onNameFieldChange((ObservableField<String>) object, fieldId);
                break;
            case 1:
                rebindNeeded = this.onVisibilityFieldChange((ObservableInt) object, fieldId);
                break;
        }
        return rebindNeeded;
    }

    private boolean onNameFieldChange(ObservableField<String> NameField, int fieldId) {
        boolean rebindNeeded = false;
        switch (fieldId) {
            // 0 means the whole observable changed
            case 0:
                // Bit 1 passes only mask 0xd, so the next pass rewrites tipText and nothing else;
                // any other fieldId leaves the flags unchanged and asks for no rebind.
                rebindNeeded = true;
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                break;
        }
        return rebindNeeded;
    }

    private boolean onVisibilityFieldChange(ObservableInt VisibilityField, int fieldId) {
        boolean rebindNeeded = false;
        switch (fieldId) {
            case 0:
                rebindNeeded = true;
                synchronized (this) {
                    // Bit 2 passes only mask 0xe, so the next pass updates the button's visibility
                    // alone.
                    this.mDirtyFlags |= 2L;
                }
                break;
        }
        return rebindNeeded;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int buttonVisibility = 0;
        BindWeixinClickListener onWeixinClickListener = null;
        ObservableField<String> fragmentNameField = null;
        String NameFieldGet = null;
        ObservableInt fragmentVisibilityField = null;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a change that lands during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BindWeixinFragment fragment = this.fragment;
        // Example: a boundStatus change leaves flags at 1; 1 & 0xd is nonzero while 1 & 0xe and 1
        // & 0xc are zero, so only the text branch runs.
        if ((0xfL & dirtyFlags) != 0) {

            if ((0xdL & dirtyFlags) != 0) {

                    if (fragment != null) {
                        // read fragment.boundStatus
                        fragmentNameField = fragment.boundStatus;
                    }
                    // Registering null when there is no fragment drops the listener on the
                    // previous field, so an old fragment's boundStatus stops marking this binding
                    // dirty.
                    this.updateRegistration(0, fragmentNameField);


                if (fragmentNameField != null) {
                    // read fragment.boundStatus.get()
                    NameFieldGet = fragmentNameField.get();
                }
            }
            if ((0xeL & dirtyFlags) != 0) {

                    if (fragment != null) {
                        // read fragment.bindButtonVisibility
                        fragmentVisibilityField = fragment.bindButtonVisibility;
                    }
                    // Slot 1 is re-registered the same way; with no fragment or no field,
                    // buttonVisibility stays 0, the value of View.VISIBLE.
                    this.updateRegistration(1, fragmentVisibilityField);


                if (fragmentVisibilityField != null) {
                    // read fragment.bindButtonVisibility.get()
                    buttonVisibility = fragmentVisibilityField.get();
                }
            }
            if ((0xcL & dirtyFlags) != 0) {

                    if (fragment != null) {
                        // read fragment.onWeixinClick
                        if (this.clickListener == null) {
                            this.clickListener = new BindWeixinClickListener();
                        }
                        // fragment is non-null at this point, so setFragment hands back the
                        // listener itself.
                        onWeixinClickListener = this.clickListener.setFragment(fragment);
                    }
            }
        }
        if ((0xcL & dirtyFlags) != 0) {

            // With no fragment, onWeixinClickListener is still null here, which removes any
            // earlier click listener from the button.
            this.button.setOnClickListener(onWeixinClickListener);
        }
        if ((0xeL & dirtyFlags) != 0) {

            this.button.setVisibility(buttonVisibility);
        }
        if ((0xdL & dirtyFlags) != 0) {

            // NameFieldGet is null whenever the fragment or its boundStatus field is missing.
            TextViewBindingAdapter.setText(this.tipText, NameFieldGet);
        }
    }

    @NonNull
    public static BindWeixinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return BindWeixinBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BindWeixinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return ((BindWeixinBinding) (DataBindingUtil.<BindWeixinBinding>inflate(inflater, R.layout.view_page_bind_weixin, root, attachToRoot, bindingComponent)));
    }

    @NonNull
    public static BindWeixinBinding inflate(@NonNull LayoutInflater inflater) {
        return BindWeixinBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BindWeixinBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the layout tag
        // check still applies.
        return bind(inflater.inflate(R.layout.view_page_bind_weixin, null, false), bindingComponent);
    }

    @NonNull
    public static BindWeixinBinding bind(@NonNull View view) {
        return BindWeixinBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BindWeixinBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is missing or different is rejected with a RuntimeException that shows
        // the tag found.
        if (!"layout/view_page_bind_weixin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindWeixinBinding(bindingComponent, view);
    }

    /**
     * Forwards each click to whichever fragment was set last; the binding keeps one instance and
     * swaps only the fragment.
     */
    public static class BindWeixinClickListener implements View.OnClickListener {
        private BindWeixinFragment fragment;

        public BindWeixinClickListener setFragment(BindWeixinFragment value) {
            this.fragment = value;
            // A null fragment yields null, so the result can be handed straight to
            // setOnClickListener.
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.fragment.onWeixinClick(arg0);
        }
    }
}
