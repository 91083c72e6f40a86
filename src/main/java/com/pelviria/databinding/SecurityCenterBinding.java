/*
 * Holds typed references to the twenty mapped views of layout view_page_my_security_center. It
 * wires seventeen setting rows, plus the title text, to click handlers on an
 * AccountSecurityHomeFragment. The fragment arrives through setFragment, or through setVariable
 * with id 6, which sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the instance lock. If either bit was set, it
 * points one cached listener of each nested class at the fragment and attaches that listener to
 * its view. Each nested listener forwards its click to a single fragment method.
 */
package com.pelviria.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.mine.account.security.AccountSecurityHomeFragment;

public class SecurityCenterBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only pushDes is found by id, in slot 19. Slots 0 to 18 are located by the tags that
        // mapBindings reads, which is why the constructor clears those views' tags.
        sViewsWithIds.put(R.id.pushDes, 19);
    }
    // views
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView titleText;
    /**
     * The settingRow numbers follow neither slot order nor listener order. settingRow1 sits in
     * slot 15 and settingRow17 in slot 1, as the constructor assigns.
     */
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowCompositeV4 settingRow1;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowCompositeV4 settingRow2;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowCompositeV4 settingRow3;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowCompositeV4 settingRow4;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowCompositeV4 settingRow5;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowCompositeV4 settingRow6;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowCompositeV4 settingRow7;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowCompositeV4 settingRow8;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowCompositeV4 settingRow9;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowCompositeV4 settingRow10;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowCompositeV4 settingRow11;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowCompositeV4 settingRow12;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowCompositeV4 settingRow13;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowCompositeV4 settingRow14;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowCompositeV4 settingRow15;
    /**
     * Private, unlike the other rows, so only this binding can reach it. executeBindings still
     * attaches the listener that calls onAboutClick.
     */
    @NonNull
    private final com.pelviria.android.v2.view.composite.TextArrowCompositeV4 settingRow16;
    @NonNull
    public final com.pelviria.android.v2.view.composite.TextArrowCompositeV4 settingRow17;
    /**
     * The one view mapped by id. It gets no listener and its tag is left in place.
     */
    @NonNull
    public final com.pelviria.android.v2.view.textview.PelviriaTextView pushDescriptionText;
    /**
     * The root view in slot 0. It receives no click listener.
     */
    @NonNull
    public final android.widget.ScrollView scrollView;
    // variables
    @Nullable
    private AccountSecurityHomeFragment fragment;
    // listeners
    private com.pelviria.databinding.SecurityCenterBinding.SecurityClickListener1 cachedListener1;
    /**
     * The field numbers do not follow the class numbers: cachedListener3 holds a
     * SecurityClickListener11, and cachedListener10 holds a SecurityClickListener3. Each field is
     * created on the first pass that has a non-null fragment, and is then reused on later passes.
     */
    private com.pelviria.databinding.SecurityCenterBinding.SecurityClickListener2 cachedListener2;
    private com.pelviria.databinding.SecurityCenterBinding.SecurityClickListener11 cachedListener3;
    private com.pelviria.databinding.SecurityCenterBinding.SecurityClickListener12 cachedListener4;
    private com.pelviria.databinding.SecurityCenterBinding.SecurityClickListener13 cachedListener5;
    private com.pelviria.databinding.SecurityCenterBinding.SecurityClickListener14 cachedListener6;
    private com.pelviria.databinding.SecurityCenterBinding.SecurityClickListener15 cachedListener7;
    private com.pelviria.databinding.SecurityCenterBinding.SecurityClickListener16 cachedListener8;
    private com.pelviria.databinding.SecurityCenterBinding.SecurityClickListener17 cachedListener9;
    private com.pelviria.databinding.SecurityCenterBinding.SecurityClickListener3 cachedListener10;
    private com.pelviria.databinding.SecurityCenterBinding.SecurityClickListener4 cachedListener11;
    private com.pelviria.databinding.SecurityCenterBinding.SecurityClickListener5 cachedListener12;
    private com.pelviria.databinding.SecurityCenterBinding.SecurityClickListener6 cachedListener13;
    private com.pelviria.databinding.SecurityCenterBinding.SecurityClickListener7 cachedListener14;
    private com.pelviria.databinding.SecurityCenterBinding.SecurityClickListener8 cachedListener15;
    private com.pelviria.databinding.SecurityCenterBinding.SecurityClickListener9 cachedListener16;
    private com.pelviria.databinding.SecurityCenterBinding.SecurityClickListener10 cachedListener17;
    private com.pelviria.databinding.SecurityCenterBinding.SecurityClickListener18 cachedListener18;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Builds the field references from one mapBindings call, then calls invalidateAll so that a
     * first pass wires the listeners. Until a fragment is set, that pass attaches null listeners.
     */
    public SecurityCenterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twenty slots, numbered 0 to 19, are the nineteen tagged views plus pushDes. A new view
        // needs a higher count here and a new slot index.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.titleText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[18];
        // Each tagged view has its tag cleared once mapBindings has placed it. The root is cleared
        // the same way below.
        this.titleText.setTag(null);
        this.settingRow1 = (com.pelviria.android.v2.view.composite.TextArrowCompositeV4) bindings[15];
        this.settingRow1.setTag(null);
        this.settingRow2 = (com.pelviria.android.v2.view.composite.TextArrowCompositeV4) bindings[7];
        this.settingRow2.setTag(null);
        this.settingRow3 = (com.pelviria.android.v2.view.composite.TextArrowCompositeV4) bindings[14];
        this.settingRow3.setTag(null);
        this.settingRow4 = (com.pelviria.android.v2.view.composite.TextArrowCompositeV4) bindings[13];
        this.settingRow4.setTag(null);
        this.settingRow5 = (com.pelviria.android.v2.view.composite.TextArrowCompositeV4) bindings[10];
        this.settingRow5.setTag(null);
        this.settingRow6 = (com.pelviria.android.v2.view.composite.TextArrowCompositeV4) bindings[11];
        this.settingRow6.setTag(null);
        this.settingRow7 = (com.pelviria.android.v2.view.composite.TextArrowCompositeV4) bindings[5];
        this.settingRow7.setTag(null);
        this.settingRow8 = (com.pelviria.android.v2.view.composite.TextArrowCompositeV4) bindings[3];
        this.settingRow8.setTag(null);
        this.settingRow9 = (com.pelviria.android.v2.view.composite.TextArrowCompositeV4) bindings[2];
        this.settingRow9.setTag(null);
        this.settingRow10 = (com.pelviria.android.v2.view.composite.TextArrowCompositeV4) bindings[8];
        this.settingRow10.setTag(null);
        this.settingRow11 = (com.pelviria.android.v2.view.composite.TextArrowCompositeV4) bindings[12];
        this.settingRow11.setTag(null);
        this.settingRow12 = (com.pelviria.android.v2.view.composite.TextArrowCompositeV4) bindings[4];
        this.settingRow12.setTag(null);
        this.settingRow13 = (com.pelviria.android.v2.view.composite.TextArrowCompositeV4) bindings[6];
        this.settingRow13.setTag(null);
        this.settingRow14 = (com.pelviria.android.v2.view.composite.TextArrowCompositeV4) bindings[9];
        this.settingRow14.setTag(null);
        this.settingRow15 = (com.pelviria.android.v2.view.composite.TextArrowCompositeV4) bindings[16];
        this.settingRow15.setTag(null);
        this.settingRow16 = (com.pelviria.android.v2.view.composite.TextArrowCompositeV4) bindings[17];
        this.settingRow16.setTag(null);
        this.settingRow17 = (com.pelviria.android.v2.view.composite.TextArrowCompositeV4) bindings[1];
        this.settingRow17.setTag(null);
        this.pushDescriptionText = (com.pelviria.android.v2.view.textview.PelviriaTextView) bindings[19];
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while either bit is set, and false once executeBindings has zeroed them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setFragment((AccountSecurityHomeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment before raising bit 0x1, so the next pass reads the new value. OR keeps a
     * pending 0x2: if flags were 0x2, they become 0x3. Passing null is allowed, and the next pass
     * then detaches every handler.
     */
    public void setFragment(@Nullable AccountSecurityHomeFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers with the same id 6 that setVariable routes here.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public AccountSecurityHomeFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SecurityClickListener1 bankCardListener = null;
        SecurityClickListener2 myCreditListener = null;
        SecurityClickListener11 voucherListener = null;
        SecurityClickListener12 checkUpdateListener = null;
        SecurityClickListener13 emergencyContactListener = null;
        SecurityClickListener14 logoutListener = null;
        SecurityClickListener15 realNameListener = null;
        SecurityClickListener16 nicknameListener = null;
        SecurityClickListener17 riskAssessmentListener = null;
        SecurityClickListener3 aboutListener = null;
        SecurityClickListener4 helpCenterListener = null;
        SecurityClickListener5 avatarListener = null;
        SecurityClickListener6 gestureLockListener = null;
        SecurityClickListener7 defaultAmountListener = null;
        SecurityClickListener8 passwordListener = null;
        SecurityClickListener9 messageNotifyListener = null;
        SecurityClickListener10 weixinBindListener = null;
        SecurityClickListener18 cancelAccountListener = null;
        // A local snapshot, so that one value is used for every listener even if the field changes
        // during the pass.
        AccountSecurityHomeFragment fragment = this.fragment;

        // Listeners are built only when a flag bit is set and a fragment exists. With a null
        // fragment, every local stays null.
        if ((dirtyFlags & 0x3L) != 0 && fragment != null) {
            // Creating each listener lazily and reusing it means later passes only repoint the
            // held fragment instead of allocating again.
            if (cachedListener1 == null) {
                cachedListener1 = new SecurityClickListener1();
            }
            // setFragment returns the same cached instance for a non-null fragment. The view
            // therefore keeps the same listener object from pass to pass.
            bankCardListener = cachedListener1.setFragment(fragment);
            if (cachedListener2 == null) {
                cachedListener2 = new SecurityClickListener2();
            }
            myCreditListener = cachedListener2.setFragment(fragment);
            if (cachedListener3 == null) {
                cachedListener3 = new SecurityClickListener11();
            }
            voucherListener = cachedListener3.setFragment(fragment);
            if (cachedListener4 == null) {
                cachedListener4 = new SecurityClickListener12();
            }
            checkUpdateListener = cachedListener4.setFragment(fragment);
            if (cachedListener5 == null) {
                cachedListener5 = new SecurityClickListener13();
            }
            emergencyContactListener = cachedListener5.setFragment(fragment);
            if (cachedListener6 == null) {
                cachedListener6 = new SecurityClickListener14();
            }
            logoutListener = cachedListener6.setFragment(fragment);
            if (cachedListener7 == null) {
                cachedListener7 = new SecurityClickListener15();
            }
            realNameListener = cachedListener7.setFragment(fragment);
            if (cachedListener8 == null) {
                cachedListener8 = new SecurityClickListener16();
            }
            nicknameListener = cachedListener8.setFragment(fragment);
            if (cachedListener9 == null) {
                cachedListener9 = new SecurityClickListener17();
            }
            riskAssessmentListener = cachedListener9.setFragment(fragment);
            if (cachedListener10 == null) {
                cachedListener10 = new SecurityClickListener3();
            }
            aboutListener = cachedListener10.setFragment(fragment);
            if (cachedListener11 == null) {
                cachedListener11 = new SecurityClickListener4();
            }
            helpCenterListener = cachedListener11.setFragment(fragment);
            if (cachedListener12 == null) {
                cachedListener12 = new SecurityClickListener5();
            }
            avatarListener = cachedListener12.setFragment(fragment);
            if (cachedListener13 == null) {
                cachedListener13 = new SecurityClickListener6();
            }
            gestureLockListener = cachedListener13.setFragment(fragment);
            if (cachedListener14 == null) {
                cachedListener14 = new SecurityClickListener7();
            }
            defaultAmountListener = cachedListener14.setFragment(fragment);
            if (cachedListener15 == null) {
                cachedListener15 = new SecurityClickListener8();
            }
            passwordListener = cachedListener15.setFragment(fragment);
            if (cachedListener16 == null) {
                cachedListener16 = new SecurityClickListener9();
            }
            messageNotifyListener = cachedListener16.setFragment(fragment);
            if (cachedListener17 == null) {
                cachedListener17 = new SecurityClickListener10();
            }
            weixinBindListener = cachedListener17.setFragment(fragment);
            if (cachedListener18 == null) {
                cachedListener18 = new SecurityClickListener18();
            }
            cancelAccountListener = cachedListener18.setFragment(fragment);
        }
        // Runs whether or not a fragment exists. After setFragment(null) the flags are 0x1 and the
        // block above is skipped, so every view below gets setOnClickListener(null).
        if ((dirtyFlags & 0x3L) != 0) {
            // The pairing below decides which fragment method a tap reaches, not the view names.
            // For example, settingRow1 calls onPhoneClick and settingRow2 calls
            // onBankCardClick.
            this.titleText.setOnClickListener(defaultAmountListener);
            this.settingRow1.setOnClickListener(voucherListener);
            this.settingRow2.setOnClickListener(bankCardListener);
            this.settingRow3.setOnClickListener(checkUpdateListener);
            this.settingRow4.setOnClickListener(realNameListener);
            // The local's name differs from its target: a tap on settingRow5 reaches
            // onEmailBindClick.
            this.settingRow5.setOnClickListener(myCreditListener);
            // The local's name differs from its target: a tap on settingRow6 reaches
            // onDepositAccountClick.
            this.settingRow6.setOnClickListener(gestureLockListener);
            this.settingRow7.setOnClickListener(logoutListener);
            this.settingRow8.setOnClickListener(helpCenterListener);
            this.settingRow9.setOnClickListener(messageNotifyListener);
            this.settingRow10.setOnClickListener(weixinBindListener);
            this.settingRow11.setOnClickListener(passwordListener);
            // settingRow12 reaches onCancelAccountClick, and settingRow13 reaches
            // onRiskAssessmentClick.
            this.settingRow12.setOnClickListener(cancelAccountListener);
            this.settingRow13.setOnClickListener(riskAssessmentListener);
            this.settingRow14.setOnClickListener(nicknameListener);
            this.settingRow15.setOnClickListener(avatarListener);
            this.settingRow16.setOnClickListener(aboutListener);
            this.settingRow17.setOnClickListener(emergencyContactListener);
        }
    }

    @NonNull
    public static SecurityCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SecurityCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout into root and returns this binding type, attaching
        // the view only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<SecurityCenterBinding>inflate(inflater, com.pelviria.R.layout.view_page_my_security_center, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SecurityCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SecurityCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind's tag check before the constructor runs.
        return bind(inflater.inflate(com.pelviria.R.layout.view_page_my_security_center, null, false), bindingComponent);
    }
    @NonNull
    public static SecurityCenterBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SecurityCenterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view's tag is this layout's marker string, for example when the view
        // came from another layout.
        if (!"layout/view_page_my_security_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SecurityCenterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
        flag mapping end*/

    public static class SecurityClickListener12 implements android.view.View.OnClickListener{
        /**
         * Every nested listener has this same shape: one fragment field, a setFragment that
         * returns the listener, and an onClick that forwards to a single fragment method. This one
         * serves settingRow3 and calls onCheckUpdateClick.
         */
        private AccountSecurityHomeFragment value;
        /**
         * Returns null for a null fragment, so the caller gets no listener rather than one that
         * holds null.
         */
        public SecurityClickListener12 setFragment(AccountSecurityHomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Reads the field at click time, so a fragment set by a later pass takes effect
            // without replacing the listener.
            this.value.onCheckUpdateClick(view); 
        }
    }
    /**
     * Serves settingRow7, and a tap calls onLogoutClick.
     */
    public static class SecurityClickListener14 implements android.view.View.OnClickListener{
        private AccountSecurityHomeFragment value;
        public SecurityClickListener14 setFragment(AccountSecurityHomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onLogoutClick(view); 
        }
    }
    /**
     * Serves settingRow14, and a tap calls onNicknameClick.
     */
    public static class SecurityClickListener16 implements android.view.View.OnClickListener{
        private AccountSecurityHomeFragment value;
        public SecurityClickListener16 setFragment(AccountSecurityHomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onNicknameClick(view); 
        }
    }
    /**
     * Serves settingRow8, and a tap calls onHelpCenterClick.
     */
    public static class SecurityClickListener4 implements android.view.View.OnClickListener{
        private AccountSecurityHomeFragment value;
        public SecurityClickListener4 setFragment(AccountSecurityHomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onHelpCenterClick(view); 
        }
    }
    /**
     * Serves settingRow11, and a tap calls onPasswordClick.
     */
    public static class SecurityClickListener8 implements android.view.View.OnClickListener{
        private AccountSecurityHomeFragment value;
        public SecurityClickListener8 setFragment(AccountSecurityHomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onPasswordClick(view); 
        }
    }
    /**
     * Serves settingRow2, and a tap calls onBankCardClick.
     */
    public static class SecurityClickListener1 implements android.view.View.OnClickListener{
        private AccountSecurityHomeFragment value;
        public SecurityClickListener1 setFragment(AccountSecurityHomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onBankCardClick(view); 
        }
    }
    /**
     * Serves settingRow13, and a tap calls onRiskAssessmentClick.
     */
    public static class SecurityClickListener17 implements android.view.View.OnClickListener{
        private AccountSecurityHomeFragment value;
        public SecurityClickListener17 setFragment(AccountSecurityHomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onRiskAssessmentClick(view); 
        }
    }
    /**
     * Serves settingRow9, and a tap calls onMessageNotifyClick.
     */
    public static class SecurityClickListener9 implements android.view.View.OnClickListener{
        private AccountSecurityHomeFragment value;
        public SecurityClickListener9 setFragment(AccountSecurityHomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onMessageNotifyClick(view); 
        }
    }
    /**
     * Held in the local myCreditListener and attached to settingRow5, yet its tap calls
     * onEmailBindClick.
     */
    public static class SecurityClickListener2 implements android.view.View.OnClickListener{
        private AccountSecurityHomeFragment value;
        public SecurityClickListener2 setFragment(AccountSecurityHomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onEmailBindClick(view); 
        }
    }
    /**
     * Held in the local voucherListener and attached to settingRow1, yet its tap calls
     * onPhoneClick.
     */
    public static class SecurityClickListener11 implements android.view.View.OnClickListener{
        private AccountSecurityHomeFragment value;
        public SecurityClickListener11 setFragment(AccountSecurityHomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onPhoneClick(view); 
        }
    }
    /**
     * Held in the local gestureLockListener and attached to settingRow6, yet its tap calls
     * onDepositAccountClick.
     */
    public static class SecurityClickListener6 implements android.view.View.OnClickListener{
        private AccountSecurityHomeFragment value;
        public SecurityClickListener6 setFragment(AccountSecurityHomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onDepositAccountClick(view); 
        }
    }
    /**
     * Serves settingRow4, and a tap calls onRealNameClick.
     */
    public static class SecurityClickListener15 implements android.view.View.OnClickListener{
        private AccountSecurityHomeFragment value;
        public SecurityClickListener15 setFragment(AccountSecurityHomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onRealNameClick(view); 
        }
    }
    /**
     * Serves the private settingRow16, and a tap calls onAboutClick.
     */
    public static class SecurityClickListener3 implements android.view.View.OnClickListener{
        private AccountSecurityHomeFragment value;
        public SecurityClickListener3 setFragment(AccountSecurityHomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onAboutClick(view); 
        }
    }
    /**
     * Serves settingRow17, and a tap calls onEmergencyContactClick.
     */
    public static class SecurityClickListener13 implements android.view.View.OnClickListener{
        private AccountSecurityHomeFragment value;
        public SecurityClickListener13 setFragment(AccountSecurityHomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onEmergencyContactClick(view); 
        }
    }
    /**
     * Serves settingRow10, and a tap calls onWeixinBindClick.
     */
    public static class SecurityClickListener10 implements android.view.View.OnClickListener{
        private AccountSecurityHomeFragment value;
        public SecurityClickListener10 setFragment(AccountSecurityHomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onWeixinBindClick(view); 
        }
    }
    /**
     * Serves titleText rather than a setting row, and a tap calls onDefaultAmountClick.
     */
    public static class SecurityClickListener7 implements android.view.View.OnClickListener{
        private AccountSecurityHomeFragment value;
        public SecurityClickListener7 setFragment(AccountSecurityHomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onDefaultAmountClick(view); 
        }
    }
    /**
     * Serves settingRow12, and a tap calls onCancelAccountClick.
     */
    public static class SecurityClickListener18 implements android.view.View.OnClickListener{
        private AccountSecurityHomeFragment value;
        public SecurityClickListener18 setFragment(AccountSecurityHomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onCancelAccountClick(view); 
        }
    }
    /**
     * Serves settingRow15, and a tap calls onAvatarClick.
     */
    public static class SecurityClickListener5 implements android.view.View.OnClickListener{
        private AccountSecurityHomeFragment value;
        public SecurityClickListener5 setFragment(AccountSecurityHomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onAvatarClick(view); 
        }
    }
}
