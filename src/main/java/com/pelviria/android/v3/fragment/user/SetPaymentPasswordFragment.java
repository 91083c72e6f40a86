/*
 * Collects a new payment password twice, checks both entries locally and, once they pass and
 * match, sends the password with the reset token from the fragment arguments. A loading dialog
 * covers the request, and each of the three response callbacks dismisses it. A server success and
 * a server error both end in finishSelf, which redirects to the home page and finishes the host
 * activity. A local response only shows a prompt and keeps the user on this page.
 */
package com.pelviria.android.v3.fragment.user;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.melsanor.android.app.view.NaviBarView;
import cn.melsanor.android.core.app.fragment.dialog.LoadingDialogFragment;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.app.activity.internal.PelviriaRedirectActivity;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.util.TextVerifyUtil;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.user.UpdateUserDotPayPasswordRequest;
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 设置投资密码页面
 * 
 */
@EFragment
public class SetPaymentPasswordFragment extends PelviriaFragment {

    /**
     * Argument key for the reset token; the caller puts it in the arguments Bundle, and
     * performSetPaymentPassword copies it into the request.
     */
    public static final String ARGS_SET_PAYMENT_PASSWORD_TOKEN = "setPaymentPasswordToken";

    private String getArgsSetPaymentPasswordToken() {
        // Yields null when no arguments Bundle was set or the key is absent; the request is then
        // sent with a null token.
        return getArguments() != null ? getArguments().getString(ARGS_SET_PAYMENT_PASSWORD_TOKEN) : null;
    }

    /**
     * AndroidAnnotations binds these fields to the views whose ids match the field names, so
     * renaming a field or an id breaks the binding.
     */
    @ViewById
    LinearLayout layoutSetPayPasword;
    @ViewById
    LabeledEditTextComposite itemPassword;
    @ViewById
    LabeledEditTextComposite itemConfirmPassword;
    @ViewById
    Button btnOperation;

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_set_payment_password, container, false);
    }

    @Override
    protected boolean shouldShowPrompt() {
        return false;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup naviBar) {
        return createTitleView(inflater, naviBar, R.string.set_payment_password);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup naviBar) {
    	return null;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup naviBar) {
    	return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The injected views are already bound here, so the labels, hints and input types can be
        // set on them directly.
        super.onActivityCreated(savedInstanceState);
        itemPassword.setLabel(R.string.payment_password);
        itemPassword.setHint(R.string.hint_on_enter_payment_password);
        // Both entries are masked; only the confirm field gets the done IME action, because it is
        // the last input before the button.
        itemPassword.setPasswordInputType();
        itemPassword.setBottomDivider(true);
        itemConfirmPassword.setLabel(R.string.confirm_password);
        itemConfirmPassword.setHint(R.string.hint_on_confirm_payment_password);
        itemConfirmPassword.setPasswordInputType();
        itemConfirmPassword.setDoneImeAction();
    }

    @Click
    public void btnOperation() {
    	// The click only goes through when ClickUtil.onClick() returns true, so a tap it rejects
    	// sends no event and no request.
    	if(ClickUtil.onClick()){
            // The event is recorded before validation, so it counts taps, not successful
            // submissions.
            PelviriaAppStatisticsCollector.getInstance().notifyEvent("pay_password_click", "pay_password_click_inc");
    		
    		performSetPaymentPassword();
    	}
    }
    
    /**
     * The built-in navi bar is off (shouldShowPrompt returns false), so the three menus are pushed
     * here as one MenuState onto the NaviBarView. Nothing happens when there is none. The current
     * base class has no such hook and its setupViews pushes the same MenuState itself.
     */
    protected void onPrepareNaviMenu() {
        // Reads the inherited naviBar field; when it is null no MenuState is added.
        NaviBarView naviBarView = naviBar;
        if (naviBarView != null) {
            NaviBarView.MenuState menuState = new NaviBarView.MenuState(createFooterView(getLayoutInflater(), naviBarView),
                    createHeaderView(getLayoutInflater(), naviBarView),
                    createEmptyView(getLayoutInflater(), naviBarView));
            naviBarView.addMenuState(menuState);
        }
    }
    
    protected boolean enablePullGesture() {
        return false;
    }
    
    private void finishSelf(){
        // The redirect and finish run inside a Runnable handed to postOnResumed rather than
        // directly from the response callback.
        postOnResumed(new Runnable() {
			
			@Override
			public void run() {
		    	// Runs before the redirect, so the gesture-password flag is already false when the
		    	// home page opens.
		    	markGesturePasswordSet(false);
		    	// 跳转到首页
		    	PelviriaRedirectActivity.redirectToTargetPage(getActivity(), PelviriaHomeActivity.class, 32, null);
		    	// Finishing the host activity means Back from the home page cannot return to this
		    	// form.
		    	getActivity().finish();
			}
		});
    }

    private void performSetPaymentPassword() {

        // Validation order: first entry, then confirm entry, then equality; the first failure
        // shows its message, shakes the offending field and stops.
        final String password = itemPassword.getText();
        try {
            TextVerifyUtil.validatePassword(password);
        } catch (TextVerifyUtil.ValidateException e) {
            showPrompt(e.getMessage());
            ViewUtils.shakeView(itemPassword);
            return;
        }

        String confirmPassword = itemConfirmPassword.getText();
        try {
            TextVerifyUtil.validatePassword(confirmPassword);
        } catch (TextVerifyUtil.ValidateException e) {
            showPrompt(e.getMessage());
            ViewUtils.shakeView(itemConfirmPassword);
            return;
        }

        // Example: "abc123" and "abc124" each pass validatePassword but differ here, so the
        // mismatch prompt shows and focus moves to the confirm field.
        if (!password.equals(confirmPassword)) {
            showPromptRes(R.string.msg_on_password_not_match);
            ViewUtils.shakeView(itemConfirmPassword);
            itemConfirmPassword.getEditText().requestFocus();
            return;
        }

        // Shown before the request starts; dismissAllowingStateLoss in the callbacks avoids an
        // exception if the fragment's state was already saved.
        final DialogFragment dialogFragment = LoadingDialogFragment.newInstance(getString(R.string.msg_on_processing));
        dialogFragment.show(getFragmentManager(), "dialogFragment");
        UpdateUserDotPayPasswordRequest request = new UpdateUserDotPayPasswordRequest();
        request.setResetPayPasswordToken(getArgsSetPaymentPasswordToken());
        request.setPayPassword(password);
        request.call(new PelviriaAPIListener() {
            @Override
            public void onLocalResponse(Object result) {
                // A local response dismisses the dialog and only shows the returned object as a
                // prompt; the page stays open for another try.
                dialogFragment.dismissAllowingStateLoss();
                showPromptObject(result);
            }

            @Override
            public void onAPIResponse(Object response) {
                dialogFragment.dismissAllowingStateLoss();
                // Counts the success, then leaves through finishSelf.
                PelviriaAppStatisticsCollector.getInstance().notifyIncEvent("pay_password_success_inc");
                
                // 修改投资密码成功后需要清除手势密码
                finishSelf();
            }

            @Override
            public void onAPIError(int errorCode, String errorMessage) {
                dialogFragment.dismissAllowingStateLoss();
                // The server's message is shown first; finishSelf runs only from the alert's
                // Runnable, so an error also ends on the home page.
                showAlert(errorMessage, new Runnable() {
					
					@Override
					public void run() {
						finishSelf();
					}
				});
            }

            @Override
            public boolean isActive() {
                // Reports the fragment as usable only while it is added and not detached.
                return isAdded() && !isDetached();
            }
        });
    }
}
