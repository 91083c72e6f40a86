/*
 * Binds the fragment_test_upload layout, a ScrollView holding one Button, to a TestUploadFragment
 * so that tapping the button calls the fragment's onUploadClick. setFragment or setVariable marks
 * a dirty bit and schedules a rebind. executeBindings later takes the bits under the instance lock
 * and attaches or clears the button's click listener. The static inflate and bind factories all
 * end in the constructor, which maps the views and forces a first full bind.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TestUploadFragmentBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts and no id-only views, so both lookup tables stay null and mapBindings
     * finds the two views by their binding tags alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.Button uploadButton;
    // variables
    @Nullable
    private com.pelviria.android.mvvm.example.upload.TestUploadFragment mFragment;
    /**
     * Reused across rebinds: it is created on the first bind that has a non-null fragment, and
     * after that it is only retargeted.
     */
    private TestUploadClickListener mVmUploadTestAndroidViewViewOnClickListener;

    // runtime
    private long mDirtyFlags = -1L;

    /**
     * mapBindings returns 2 views indexed by binding position: 0 is the ScrollView root and 1 is
     * the button. The 0 passed to super registers no observable fields, which is why onFieldChange
     * returns false.
     */
    public TestUploadFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        android.widget.Button childView1 = (android.widget.Button) bindings[1] ;
        this.uploadButton = childView1;
        childView1.setTag(null);
        android.widget.ScrollView childView0 = (android.widget.ScrollView) bindings[0] ;
        this.scrollView = childView0;
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so the initial -1 is replaced by the single invalidate bit 0x2.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 6 is accepted. Any other id returns false, and a value of the wrong
        // type fails the cast.
        boolean variableSet = true;
        if (6 == variableId) {
            setFragment((com.pelviria.android.mvvm.example.upload.TestUploadFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.pelviria.android.mvvm.example.upload.TestUploadFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.pelviria.android.mvvm.example.upload.TestUploadFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives during this pass sets
            // fresh bits and schedules its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelviria.android.mvvm.example.upload.TestUploadFragment Fragment = mFragment;
        android.view.View.OnClickListener vmUploadTestAndroidViewViewOnClickListener = null;

        // 0x3 covers the fragment bit and the invalidate bit. After the constructor the flags are
        // 0x2, so the listener is set. With a null fragment the local stays null, and any earlier
        // listener is removed from the button.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Fragment != null) {
                if (mVmUploadTestAndroidViewViewOnClickListener == null) {
                    mVmUploadTestAndroidViewViewOnClickListener = new TestUploadClickListener();
                }
                vmUploadTestAndroidViewViewOnClickListener = mVmUploadTestAndroidViewViewOnClickListener.setFragment(Fragment);
            }
            this.uploadButton.setOnClickListener(vmUploadTestAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class TestUploadClickListener implements android.view.View.OnClickListener{
        private com.pelviria.android.mvvm.example.upload.TestUploadFragment Fragment;
        /**
         * Returns null for a null fragment, so the view gets no listener; otherwise it returns
         * this same instance, retargeted.
         */
        public TestUploadClickListener setFragment(com.pelviria.android.mvvm.example.upload.TestUploadFragment value) {
            this.Fragment = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            Fragment.onUploadClick(arg0); 
        }
    }
    @NonNull
    public static TestUploadFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TestUploadFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<TestUploadFragmentBinding>inflate(inflater, com.pelviria.R.layout.fragment_test_upload, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TestUploadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TestUploadFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelviria.R.layout.fragment_test_upload, null, false), bindingComponent);
    }
    @NonNull
    public static TestUploadFragmentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TestUploadFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view is rejected before the constructor
        // casts its children.
        if (!"layout/fragment_test_upload_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TestUploadFragmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): Fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
