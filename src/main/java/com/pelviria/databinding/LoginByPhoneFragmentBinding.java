/*
 * Connects the phone-login layout to a WeiXinLoginFragment so that taps on its views call that
 * fragment's handlers. The constructor maps the inflated view tree into the public view fields and
 * queues a binding pass. setFragment stores the controller and raises a dirty bit. executeBindings
 * then reads and clears mDirtyFlags under the object lock and wires click listeners from whichever
 * fragment is current. The static inflate and bind factories build instances from a new or an
 * existing view, and bind checks the root tag first.
 */
package com.pelviria.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.v2.view.composite.EditTextClear;
import com.pelviria.android.v2.view.textview.PelviriaButton;
import com.pelviria.android.v3.fragment.user.weixin.WeiXinLoginFragment;

public class LoginByPhoneFragmentBinding extends ViewDataBinding {


    /**
     * No included sub-layouts are registered, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by resource id rather than by binding tag, each with its slot in
        // the bindings array: itemPhone goes to slot 5 and textView12 to slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemPhone, 5);
        sViewsWithIds.put(R.id.textView12, 6);
    }

    /**
     * Controller fragment bound to this layout
     */
    @Nullable
    private WeiXinLoginFragment mFragment;
    // Listeners are created once and reused on later rebinds
    private SendCodeClickListener mSendCodeClickListener;
    private LoginButtonClickListener mLoginButtonClickListener;
    private ForgotPasswordClickListener mForgotPasswordClickListener;
    /**
     * Data Flag
     */
    private long mDirtyFlags = -1;

    @NonNull
    public final PelviriaButton loginButton;
    @NonNull
    public final ImageView phoneIcon;
    @NonNull
    public final EditTextClear phoneEdit;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView forgotPasswordText;
    @NonNull
    public final TextView registerText;

    @NonNull
    private final ConstraintLayout rootLayout;


    public LoginByPhoneFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: index 0 is the root ConstraintLayout, 1 to 4 are views located by their
        // binding tags, and 5 and 6 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.loginButton = (PelviriaButton) bindings[1];
        // Each tag-located view has its tag cleared once it is mapped; phoneEdit and headerText
        // were found by id and keep their tags.
        this.loginButton.setTag(null);
        this.phoneIcon = (ImageView) bindings[3];
        this.phoneIcon.setTag(null);
        this.phoneEdit = (EditTextClear) bindings[5];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerText = (TextView) bindings[6];
        this.forgotPasswordText = (TextView) bindings[4];
        this.forgotPasswordText.setTag(null);
        this.registerText = (TextView) bindings[2];
        this.registerText.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, which runs with whatever fragment has been set by then,
        // possibly none.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means rebind everything and bit 0x1 means the fragment changed.
            // executeBindings tests both through mask 0x3, so either bit rewires all four click
            // listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 before the constructor
            // overwrites it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted and cast to WeiXinLoginFragment, and a value of another
        // type fails that cast with ClassCastException. Any other id returns false and stores
        // nothing.
        if (6 == variableId) {
            setFragment((WeiXinLoginFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 设置当前Fragment，并刷新
     * @param fragmentNullable Controller fragment
     */
    public void setFragment(@Nullable WeiXinLoginFragment fragmentNullable) {
        // The field is written before the flag is raised, so the pass requested below sees the new
        // fragment. Passing null also raises the flag, and the next pass then removes all four
        // listeners.
        this.mFragment = fragmentNullable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 6 are told first, then a rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * 获取Controller方法
     */
    @Nullable
    public WeiXinLoginFragment getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are copied and reset under the lock. A setFragment call that arrives during
            // the rest of this pass sets a fresh bit and schedules another pass, so it is not
            // lost.
            this.mDirtyFlags = 0;

        }
        SendCodeClickListener sendCodeMValue = null;
        WeiXinLoginFragment fragment = mFragment;
        LoginButtonClickListener fragmentOnPhoneLoginClickAndroidViewViewMValue = null;
        ForgotPasswordClickListener fragmentOnUsernameLoginClickAndroidViewViewMValue = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null fragment the three listener locals stay null, and the setOnClickListener
            // calls below clear any earlier listeners.
            if (fragment != null) {
                // Each listener object is created once and later only repointed at the current
                // fragment. Its setFragment returns the listener itself when the fragment is
                // non-null.
                if (mSendCodeClickListener == null) {
                    mSendCodeClickListener = new SendCodeClickListener();
                }
                sendCodeMValue = mSendCodeClickListener.setFragment(fragment);
                if (mLoginButtonClickListener == null) {
                    mLoginButtonClickListener = new LoginButtonClickListener();
                }
                fragmentOnPhoneLoginClickAndroidViewViewMValue = mLoginButtonClickListener.setFragment(fragment);
                if (mForgotPasswordClickListener == null) {
                    mForgotPasswordClickListener = new ForgotPasswordClickListener();
                }
                fragmentOnUsernameLoginClickAndroidViewViewMValue = mForgotPasswordClickListener.setFragment(fragment);
            }
        }
        // phoneIcon and forgotPasswordText get the same SendCodeClickListener, so a tap on either
        // one calls onWechatLoginClick. registerText calls onUsernameLoginClick, and loginButton
        // calls onPhoneLoginClick.
        if ((dirtyFlags & 0x3L) != 0) {

            this.loginButton.setOnClickListener(fragmentOnPhoneLoginClickAndroidViewViewMValue);
            this.phoneIcon.setOnClickListener(sendCodeMValue);
            this.forgotPasswordText.setOnClickListener(sendCodeMValue);
            this.registerText.setOnClickListener(fragmentOnUsernameLoginClickAndroidViewViewMValue);
        }
    }
    // Listener Stub Implementations
    public static class LoginButtonClickListener implements View.OnClickListener{
        private WeiXinLoginFragment value;
        public LoginButtonClickListener setFragment(WeiXinLoginFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the caller installs no listener. onClick uses
            // value without a check, and executeBindings installs this object only when this
            // method has returned it, which means value was non-null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the fragment's phone-login handler.
            this.value.onPhoneLoginClick(arg0);
        }
    }
    public static class ForgotPasswordClickListener implements View.OnClickListener{
        private WeiXinLoginFragment value;
        public ForgotPasswordClickListener setFragment(WeiXinLoginFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the fragment's username-login handler.
            this.value.onUsernameLoginClick(arg0);
        }
    }
    public static class SendCodeClickListener implements View.OnClickListener{
        private WeiXinLoginFragment value;
        public SendCodeClickListener setFragment(WeiXinLoginFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the fragment's WeChat-login handler.
            this.value.onWechatLoginClick(arg0);
        }
    }
    @NonNull
    public static LoginByPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginByPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root,
                                                      boolean attachToRoot,
                                                      @Nullable DataBindingComponent bindingComponent) {
        // Inflates fragment_login_by_phone, attaching it to root only when attachToRoot is true,
        // and casts the binding that DataBindingUtil returns.
        return (LoginByPhoneFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_login_by_phone, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LoginByPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginByPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the detached view through the
        // tag check below.
        return bind(inflater.inflate(R.layout.fragment_login_by_phone, null, false), bindingComponent);
    }
    @NonNull
    public static LoginByPhoneFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginByPhoneFragmentBinding bind(@NonNull View view,
                                                   @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry exactly the tag layout/fragment_login_by_phone_0. A view from
        // any other layout, or a view with no tag, throws RuntimeException.
        if (!"layout/fragment_login_by_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginByPhoneFragmentBinding(bindingComponent, view);
    }
}
