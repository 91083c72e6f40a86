/*
 * Reuses the password-entry screen to link a WeChat sign-in to an existing phone account. The
 * inherited validation still runs on confirm, but submitPassword sends the phone, the password and
 * the stored temporary WeChat user id to the bind endpoint instead of logging in. When the server
 * returns a user, that user is logged in through the account controller and the app is entered.
 * The title, header and description text are replaced for this flow.
 */
package com.pelviria.android.v3.fragment.user.weixin;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.app.loading.LoadingDialog;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.control.redpoint.RedPointController;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.view.textview.IconSpan;
import com.pelviria.android.v3.api.user.WeixinAccountBindRequest;

public class WeiXinBindAccountFragment extends PasswordEnterFragment  {

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            // super runs first, so its login title is overwritten here and its agreement loading
            // still starts.
            super.onActivityCreated(savedInstanceState);
            StatisticsCollector.onEventName("wechat_login_password");
            title.set(getResString(R.string.weixin_auth_complete));

            IconSpan iconSpan = new IconSpan(getAppContext(), R.drawable.icon_info2);
            SpannableString spannableString = new SpannableString(getResString(R.string.weixin_add_account_des));
            // The icon span covers the first character of the description, so the resource string
            // must not be empty, or setSpan throws.
            spannableString.setSpan(iconSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            agreementText.set(spannableString);
        }

        @Override
        public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
            return createTitleView(inflater, container, R.string.weixin_auth_title);
        }


        @Override
        protected void submitPassword() {
            // username and password are the fields filled by onBringToFront and validateInput.
            bindAccount(username, password);
        }

        /**
     * 绑定微信接口
     */
    public final void bindAccount(
            final String phone,
            final String password) {
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_logging_in), true);
        loadingDialog.show();
        WeixinAccountBindRequest request = new WeixinAccountBindRequest();
        request.setPhone(phone);
        request.setPassword(password);
        // The temporary WeChat user id from getTempUserId is sent along with the credentials.
        request.setTempWechatUserId(getTempUserId());
        request.call(new RestApi() {

            @Override
            public void onLocalResponse(Object errorResponse) {
                loadingDialog.dismiss();
                // The local response is shown through toString, so it must not be null here.
                showPrompt(errorResponse.toString());
            }

            @Override
            public boolean isActive() {
                return WeiXinBindAccountFragment.this.isAdded() && !WeiXinBindAccountFragment.this.isDetached();
            }

            @Override
            public void onAPIResponse(Object response) {
                WeixinAccountBindRequest.WeixinAccountBindResponse weixinAccountBindResponse = (WeixinAccountBindRequest.WeixinAccountBindResponse) response;

                User loginUser = null;
                if (weixinAccountBindResponse.getData() != null) {
                    loginUser = weixinAccountBindResponse.getData().getUser();
                }

                // A missing data block and a missing user both count as failure and show the
                // null-response prompt.
                if (loginUser == null) {
                    // 登录失败
                    loadingDialog.dismiss();
                    showPromptRes(R.string.msg_on_null_api_response_when_login);
                } else {
                    // 绑定红点
                    RedPointController.getInstance().loadRootNode(loginUser.getId());
                    SettingsManager.setStoredFlagThree(true);

                    // 微信登录成功
                    PelviriaAccountController.getInstance().login(loginUser.getId(), loginUser, new Runnable() {
                        @Override
                        public void run() {
                            enterAppAfterLogin(true);
                            StatisticsCollector.onEventName("wechat_login_password_success");
                        }
                    });
                    // The dialog closes as soon as login starts, not in the login callback.
                    // Entering the app waits for that callback.
                    loadingDialog.dismiss();
                }


            }

            @Override
            public void onError(int errorCode,
                    String errorMsg) {
                loadingDialog.dismiss();
                // Every server error is shown, whatever its code.
                showPrompt(errorMsg);
            }
        });
    }

}
