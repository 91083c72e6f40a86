/*
 * Lets the user bind a WeChat account and, once bound, reach the unbind screen. The WeChat button
 * starts the login flow of WeiXinAuthFragment; on authorization success the returned state is sent
 * as the code of a WeixinBindRequest once the fragment is visible. onRefresh reloads the account,
 * and updateBindStatus toggles the bind button flag, the status text and the unbind menu.
 * bindButtonVisibility and boundStatus are created in createContent, so updateBindStatus needs
 * createContent to have run.
 */
package com.pelviria.android.v3.fragment.mine.account.security;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;
import cn.melsanor.android.ui.view.ToastUtil;

import com.pelviria.R;
import com.pelviria.android.app.activity.internal.GesturePasswordGuard;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.user.WeixinBindRequest;
import com.pelviria.android.v3.fragment.user.weixin.WeiXinAuthFragment;
import com.pelviria.databinding.BindWeixinBinding;
import com.pelviria.wxapi.WXEntryActivity;

/**
 * 微信绑定界面。
 */
public class BindWeixinFragment extends WeiXinAuthFragment {

    BindWeixinBinding binding;
    private TextView unbindView;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.bind_weixin);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // Hidden until updateBindStatus sees a bound user; opens UnBindWeixinFragment with no
        // arguments.
        unbindView = (TextView) createMenuText(inflater, container, R.string.un_bind_weixin);
        unbindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startFragment(UnBindWeixinFragment.class, null, 0);
            }
        });
        unbindView.setVisibility(View.GONE);
        return unbindView;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = BindWeixinBinding.inflate(inflater);
        binding.setFragment(this);
        // The bind button starts GONE and the status empty, so neither shows until the account is
        // known.
        bindButtonVisibility = new ObservableInt(View.GONE);
        boundStatus = new ObservableField<>("");
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding.tipB.setText(UiUtils.getHtml(R.string.why_bind_weixin_text));
    }

    @Override
    public void onBringToFront() {
        super.onBringToFront();
        // Each return to the front calls handleRefreshCountLimit, the same call made 20 ms after a
        // successful bind.
        handleRefreshCountLimit();
    }

    public void onWeixinClick(View v) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        // Without WeChat installed only a dialog is shown; otherwise login starts and then
        // beginSkipCheck is called on the gesture password guard.
        if (!WXEntryActivity.isWeixinInstalled(getActivity())) {
            showWeixinNotInstalledDialog();
        } else {
            startWeixinLogin();
            GesturePasswordGuard.getInstance().beginSkipCheck();
        }
    }

    @Override
    protected void onRefresh() {
        refreshAccount(false, new ResultListener<User>() {

            @Override
            public void onResult(User user) {
                updateBindStatus(user);
                stopRefreshing(false);
            }
        });
    }

    /**
     * A null user changes nothing. Otherwise the status is cleared first, so an unbound user ends
     * with an empty status and a visible bind button, while a bound user gets the already-bound
     * text, a hidden bind button and a visible unbind menu.
     */
    private void updateBindStatus(User user) {
        if (user != null) {
            boundStatus.set("");
            if (user.isBindWechat()) {
                boundStatus.set(getResString(R.string.already_bound));
                bindButtonVisibility.set(View.GONE);
                unbindView.setVisibility(View.VISIBLE);
            } else {
                bindButtonVisibility.set(View.VISIBLE);
                unbindView.setVisibility(View.GONE);
            }
        }
    }

    public ObservableInt bindButtonVisibility;
    public ObservableField<String> boundStatus;


    @Override
    protected void onAuthSuccess(final String state) {
        // runWhenVisible defers the bind request until the fragment is visible; the state string
        // is sent as the request code.
        runWhenVisible(new Runnable() {
            @Override
            public void run() {
                bindWeixin(state);
            }
        });
    }

    @Override
    protected void onAuthError(int errorCode) {
        showPromptRes(errorCode);
    }

    private void bindWeixin(String code) {
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();

        WeixinBindRequest request = new WeixinBindRequest();
        request.setCode(code);
        request.call(new RestApi() {
            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                loadingDialog.dismiss();
                // Only ERROR_CODE_WEAK_PROMPT shows a short toast; any other error code just
                // dismisses the loading dialog.
                if(errorCode == ErrorAware.ERROR_CODE_WEAK_PROMPT) {
                    ToastUtil.showShort(errorMessage);
                }
            }

            @Override
            public void onAPIResponse(Object response) {
                loadingDialog.dismiss();
                WeixinBindRequest.WeixinbindResponse accountResponse = (WeixinBindRequest.WeixinbindResponse) response;
                // Success needs non-null data whose isSuccess is true; then a toast shows and
                // handleRefreshCountLimit runs 20 ms later on the main handler, while any other
                // response goes to showPromptObject.
                if (accountResponse.getData() != null && accountResponse.getData().isSuccess()) {
                    ToastUtil.showResource(R.string.bind_phone_success);
                    CoreUtils.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handleRefreshCountLimit();
                        }
                    }, 20L);
                } else {
                    showPromptObject(response);
                }
            }

            @Override
            public void onLocalResponse(Object error) {
                loadingDialog.dismiss();
                showPromptObject(error);
            }
        });
    }

}
