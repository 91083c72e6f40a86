/*
 * Binds the phone-and-bankcard payment-password retrieval layout by capturing seven views and
 * exposing them as public fields for the caller to wire up. The views are the root ScrollView, two
 * buttons, two TextArrowComposite rows, an EditTextComposite and a LabeledEditTextComposite. No
 * variables are declared, so setVariable and executeBindings do no binding work beyond handling
 * the dirty flag. The static inflate and bind factories check the root's layout tag and call the
 * constructor, which maps the views and schedules one rebind pass that has nothing to apply.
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
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v2.view.textview.PelviriaButton;

public class RetrievePaymentPwByPhoneAndBankcardBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.itemBankcard, 1);
        viewIdMap.put(R.id.itemCardNumber, 2);
        viewIdMap.put(R.id.itemPhone, 3);
        viewIdMap.put(R.id.itemCaptcha, 4);
        viewIdMap.put(R.id.btnSendCaptcha, 5);
        viewIdMap.put(R.id.btnVerify, 6);
    }
    // views
    @NonNull
    public final PelviriaButton firstButton;
    @NonNull
    public final PelviriaButton secondButton;
    @NonNull
    public final TextArrowComposite arrowComposite;
    @NonNull
    public final EditTextComposite editTextComposite;
    @NonNull
    public final LabeledEditTextComposite labeledEditTextComposite;
    @NonNull
    public final TextArrowComposite secondArrowComposite;
    @NonNull
    public final ScrollView scrollView;
    // Dirty flag
    private long dirtyFlags = -1;

    public RetrievePaymentPwByPhoneAndBankcardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 and the six id-mapped views at 1 to 6. Only the root's tag is
        // cleared, because the other views are located by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap);
        // Slots follow viewIdMap: slot 5 is btnSendCaptcha and slot 6 is btnVerify, so firstButton
        // is the send-captcha button and secondButton is the verify button.
        this.firstButton = (PelviriaButton) bindings[5];
        this.secondButton = (PelviriaButton) bindings[6];
        // Likewise arrowComposite is itemBankcard (1), labeledEditTextComposite is itemCardNumber
        // (2), secondArrowComposite is itemPhone (3) and editTextComposite is itemCaptcha (4).
        this.arrowComposite = (TextArrowComposite) bindings[1];
        this.editTextComposite = (EditTextComposite) bindings[4];
        this.labeledEditTextComposite = (LabeledEditTextComposite) bindings[2];
        this.secondArrowComposite = (TextArrowComposite) bindings[3];
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets the one dirty bit, so hasPendingBindings reports true until the first
        // executeBindings pass clears it.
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
        // No variables exist here, yet every id is reported as set, and the value passed in is
        // ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flag under the lock; with no variables there is nothing to apply
        // to the views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static RetrievePaymentPwByPhoneAndBankcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RetrievePaymentPwByPhoneAndBankcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates view_page_retrieve_payment_pw_by_phone_and_bankcard under the
        // given parent and returns its binding.
        return (RetrievePaymentPwByPhoneAndBankcardBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_page_retrieve_payment_pw_by_phone_and_bankcard, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RetrievePaymentPwByPhoneAndBankcardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RetrievePaymentPwByPhoneAndBankcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and routes through bind, so the tag check below applies.
        return bind(inflater.inflate(R.layout.view_page_retrieve_payment_pw_by_phone_and_bankcard, null, false), bindingComponent);
    }

    @NonNull
    public static RetrievePaymentPwByPhoneAndBankcardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RetrievePaymentPwByPhoneAndBankcardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag, including a null tag, makes the factory throw a
        // RuntimeException naming the tag it found.
        if (!"layout/view_page_retrieve_payment_pw_by_phone_and_bankcard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RetrievePaymentPwByPhoneAndBankcardBinding(bindingComponent, view);
    }
}
