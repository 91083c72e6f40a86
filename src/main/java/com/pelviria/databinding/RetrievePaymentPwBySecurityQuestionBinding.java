/*
 * Binds the security-question payment-password retrieval layout by capturing its root ScrollView,
 * a question row, an answer field and a verify button. The question row, answer field and button
 * are public fields for the caller to drive. No variables or observable fields are declared, so a
 * rebind only clears the dirty flag. Every inflate overload ends in bind or in DataBindingUtil.
 * bind checks the root's layout tag before constructing, and the constructor maps the views and
 * schedules the initial rebind.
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
import android.widget.ScrollView;

import com.pelviria.R;
import com.pelviria.android.v2.view.composite.EditTextComposite;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v2.view.textview.PelviriaButton;

public class RetrievePaymentPwBySecurityQuestionBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.itemQuestion, 1);
        viewIdMap.put(R.id.itemAnswer, 2);
        viewIdMap.put(R.id.btnVerify, 3);
    }
    // views
    @NonNull
    public final PelviriaButton confirmButton;
    @NonNull
    public final EditTextComposite answerComposite;
    @NonNull
    public final TextArrowComposite questionComposite;
    @NonNull
    private final ScrollView scrollView;
    // Dirty flag
    private long dirtyFlags = -1;

    public RetrievePaymentPwBySecurityQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: root at 0, itemQuestion at 1, itemAnswer at 2 and btnVerify at 3. So
        // confirmButton is the verify button, answerComposite the answer field and
        // questionComposite the question row.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        this.confirmButton = (PelviriaButton) bindings[3];
        this.answerComposite = (EditTextComposite) bindings[2];
        this.questionComposite = (TextArrowComposite) bindings[1];
        this.scrollView = (ScrollView) bindings[0];
        // Only the root is found by its tag, so it is the only view whose tag is cleared.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
        // Accepts and ignores any id and value, always returning true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flag inside the lock, which ends the pending state reported by
        // hasPendingBindings; no views are updated.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static RetrievePaymentPwBySecurityQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RetrievePaymentPwBySecurityQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates view_page_retrieve_payment_pw_by_security_question under the
        // given parent and returns its binding.
        return (RetrievePaymentPwBySecurityQuestionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_page_retrieve_payment_pw_by_security_question, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RetrievePaymentPwBySecurityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RetrievePaymentPwBySecurityQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation that goes through bind so the tag check runs.
        return bind(inflater.inflate(R.layout.view_page_retrieve_payment_pw_by_security_question, null, false), bindingComponent);
    }

    @NonNull
    public static RetrievePaymentPwBySecurityQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RetrievePaymentPwBySecurityQuestionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's tag, null included, with a
        // RuntimeException naming the tag found.
        if (!"layout/view_page_retrieve_payment_pw_by_security_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RetrievePaymentPwBySecurityQuestionBinding(bindingComponent, view);
    }
}
