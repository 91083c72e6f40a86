/*
 * Maps a scroll view layout holding a form: a container, a description text, three EditTextClear
 * inputs and a submit button. There are no variables, no observed fields and no binding
 * expressions, so the class only hands out typed references to those views. invalidateAll sets a
 * single dirty bit that executeBindings clears without touching any view. Instances are built by
 * the static inflate and bind methods, which first check the root's layout tag.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelviria.R;

/**
 * No observer slots are used, and onFieldChange always returns false.
 */
public class ViewPageWeixinUnbindBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Every child view is found by id. The array slot each id is given here picks which field
        // in the constructor receives that view.
        sViewsWithIds.put(R.id.layoutSetPayPasword, 1);
        sViewsWithIds.put(R.id.itemDesText, 2);
        sViewsWithIds.put(R.id.itemPhone, 3);
        sViewsWithIds.put(R.id.itemPassword, 4);
        sViewsWithIds.put(R.id.itemConfirmPassword, 5);
        sViewsWithIds.put(R.id.btnOperation, 6);
    }
    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaButton submitButton;
    @NonNull
    public final com.pelviria.android.v2.view.composite.EditTextClear confirmPasswordInput;
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView descriptionText;
    @NonNull
    public final com.pelviria.android.v2.view.composite.EditTextClear passwordInput;
    @NonNull
    public final com.pelviria.android.v2.view.composite.EditTextClear phoneInput;
    @NonNull
    public final android.widget.LinearLayout formLayout;
    @NonNull
    public final android.widget.ScrollView scrollView;
    // runtime flags
    private long dirtyFlags = -1L;

    public ViewPageWeixinUnbindBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields are watched, and 7 is the size of the mapped array, slots 0 to 6.
        super(bindingComponent, root, 0);
        // bindings
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // views
        this.submitButton = ((com.pelviria.android.v2.view.textview.PelviriaButton) bindings[6]);
        this.confirmPasswordInput = ((com.pelviria.android.v2.view.composite.EditTextClear) bindings[5]);
        this.descriptionText = ((com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[2]);
        this.passwordInput = ((com.pelviria.android.v2.view.composite.EditTextClear) bindings[4]);
        this.phoneInput = ((com.pelviria.android.v2.view.composite.EditTextClear) bindings[3]);
        this.formLayout = ((android.widget.LinearLayout) bindings[1]);
        // Only the root was found by its layout tag, so only its tag is cleared. Views found by id
        // keep theirs.
        this.scrollView = ((android.widget.ScrollView) bindings[0]);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Marks the single bit, which makes hasPendingBindings true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets pending bits to 0x1 and asks for a rebind, which only clears the bit
                // again.
                dirtyFlags = 0x1L;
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

    /**
     * Any id is reported as set, and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is observed, so no change ever marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Clears the bits under the lock and binds nothing, because the layout has no expressions.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static ViewPageWeixinUnbindBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageWeixinUnbindBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates and binds in one library call, attaching to root when attachToRoot is true.
        return (ViewPageWeixinUnbindBinding)android.databinding.DataBindingUtil.<ViewPageWeixinUnbindBinding>inflate(inflater, R.layout.view_page_weixin_unbind, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewPageWeixinUnbindBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageWeixinUnbindBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the new root through bind.
        return bind(inflater.inflate(R.layout.view_page_weixin_unbind, null, false), bindingComponent);
    }
    @NonNull
    public static ViewPageWeixinUnbindBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewPageWeixinUnbindBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that does not carry this layout's tag, naming the tag it found in the
        // exception.
        if (!"layout/view_page_weixin_unbind_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewPageWeixinUnbindBinding(bindingComponent, view);
    }
}
