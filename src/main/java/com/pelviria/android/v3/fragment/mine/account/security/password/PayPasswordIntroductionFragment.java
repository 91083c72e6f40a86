/*
 * Shows the custody transaction password page, which offers two actions. Each action asks the
 * server how to continue, then either opens a web page or passes the result to
 * HuaxiaAccountManager. onActivityCreated fills two HTML explanation texts, and the page answers
 * true to isAccountRequired and false to isRefreshEnabled. onFirstUpdateClick and
 * onSecondUpdateClick differ only in the analytics event they record and the accessType they send,
 * 1 or 2. Each records its event before the click throttle, shows a LoadingDialog, and handles
 * UpdatePasswordResponse with the same resultType rules.
 */
package com.pelviria.android.v3.fragment.mine.account.security.password;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.control.huaxiamanage.HuaxiaAccountManager;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.PelviriaV3APIListener;
import com.pelviria.android.v3.api.user.UpdatePasswordRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.PayPasswordIntroductionBinding;

/**
 * 设置密码引导页
 */

public class PayPasswordIntroductionFragment extends PelviriaFragment {

    private static final String TAG = "PayPasswordIntruductionFragment";

    View rootView;
    /**
     * Assigned in createContent, where this fragment is handed to it.
     */
    PayPasswordIntroductionBinding binding;

    public ObservableField<String> transactionPassword = new ObservableField<>();
    /**
     * Both explanation texts stay null until onActivityCreated assigns them.
     */
    public Spanned explanationText;
    public Spanned secondExplanationText;

    @NonNull
    @Override
    public View createFooterView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createDeprecatedBackMenu(inflater, parent);
    }

    @Override
    public View createEmptyView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return null;
    }

    /**
     * Answers true to the base class's account query.
     */
    @Override
    protected boolean isAccountRequired() {
        return true;
    }

    /**
     * Adds nothing of its own and only forwards the user, which may be null, to super.
     */
    @Override
    protected void onAccountUpdate(@Nullable User user) {
        super.onAccountUpdate(user);
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.huaxia_cg_transaction_password);
    }


    @NonNull
    @Override
    protected View createContent(@NonNull LayoutInflater inflater, @NonNull FrameLayout parent, @Nullable Bundle savedInstanceState) {
        binding = PayPasswordIntroductionBinding.inflate(inflater, parent, false);
        // onFirstUpdateClick(View) and onSecondUpdateClick(View) have no caller in this class, and
        // this call gives the binding this instance.
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    protected boolean isRefreshEnabled(){
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 文字说明
        explanationText = UiUtils.getHtml(R.string.why_set_cg_password_text);
        secondExplanationText = UiUtils.getHtml(R.string.why_set_cg_password_text2);
    }

    /**
     * The analytics event is recorded before the throttle check, so every tap is counted, even one
     * that ClickUtil then rejects.
     */
    public void onFirstUpdateClick(View view) {

        AnalyticsEvents.trackCustodyTransactionPasswordPageClick();

        if (ClickUtil.isClickAllowed()) {
            final LoadingDialog dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
            dialog.show();
            UpdatePasswordRequest request = new UpdatePasswordRequest();
            request.setAccessType(1);// 以accessType为1的方式调用接口
            request.call(new PelviriaV3APIListener() {
                @Override
                public void onApiV3Response(Object response) {
                    // The response is cast to UpdatePasswordResponse. Any other object type would
                    // throw ClassCastException here.
                    UpdatePasswordRequest.UpdatePasswordResponse res = (UpdatePasswordRequest.UpdatePasswordResponse) response;
                    onUpdatePasswordResponse(res);
                }

                // This is not an override but a helper on the anonymous listener, reached only
                // from onApiV3Response. It dismisses the dialog first. A null response or null
                // data then ends the flow with no prompt.
                public void onUpdatePasswordResponse(UpdatePasswordRequest.UpdatePasswordResponse response) {
                    dialog.dismiss();

                    if (response != null && response.getData() != null) {
                        UpdatePasswordRequest.UpdatePasswordResponse.Data data = response.getData();
                        int resultType = data.getResultType();

                        // Read for every response, but used only on the dispatch branch.
                        String resetPasswordUrl = data.getResetPasswordUrl();

                        // resultType为1时直接打开返回的url
                        if(resultType == 1 ){
                            // For example, resultType 1 with an empty url opens nothing. With a
                            // url, openWebPlain is called with an empty title.
                            if (!TextUtils.isEmpty(data.getUrl())) {
                                openWebPlain("", data.getUrl());
                            }
                        }
                        // resultType不为1时交给HuaxiaAccountManager处理
                        else{
                            // Every resultType except 1, including 0 and negative values, comes
                            // here. The call passes this fragment, the resultType, the reset URL
                            // as returned, and null as the last argument.
                            HuaxiaAccountManager.getInstance().dispatchAction(PayPasswordIntroductionFragment.this, resultType, resetPasswordUrl, null);
                        }
                    }
                }

                @Override
                public boolean isActive() {
                    return isAdded() && !isDetached();
                }

                @Override
                public void onError(int code, String errorMessage) {
                    dialog.dismiss();
                    showPrompt(errorMessage);
                }

                @Override
                public void onLocalResponse(Object response) {
                    // Unlike onError, this shows the prompt before it dismisses the dialog.
                    showPromptObject(response);
                    dialog.dismiss();
                }
            });
        }
    }


    /**
     * Follows the same flow as onFirstUpdateClick, but records the retrieve event and sends
     * accessType 2. Any change to result handling has to be made in both listeners.
     */
    public void onSecondUpdateClick(View view) {

        AnalyticsEvents.trackCustodyTransactionRetrievePageClick();

        if (ClickUtil.isClickAllowed()) {
            final LoadingDialog dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
            dialog.show();
            UpdatePasswordRequest request = new UpdatePasswordRequest();
            request.setAccessType(2);// 以accessType为2的方式调用接口
            request.call(new PelviriaV3APIListener() {
                @Override
                public void onApiV3Response(Object response) {
                    UpdatePasswordRequest.UpdatePasswordResponse res = (UpdatePasswordRequest.UpdatePasswordResponse) response;
                    // Hands the cast response to the listener's own helper, which handles
                    // dismissal and branching.
                    onUpdatePasswordResponse(res);
                }

                public void onUpdatePasswordResponse(UpdatePasswordRequest.UpdatePasswordResponse response) {
                    // The dialog is dismissed before the checks, so a null response or null data
                    // leaves nothing on screen.
                    dialog.dismiss();

                    if (response != null && response.getData() != null) {
                        UpdatePasswordRequest.UpdatePasswordResponse.Data data = response.getData();
                        int resultType = data.getResultType();
                        String resetPasswordUrl = data.getResetPasswordUrl();

                        // resultType为1时直接打开返回的url
                        if(resultType == 1 ){
                            if (!TextUtils.isEmpty(data.getUrl())) {
                                openWebPlain("", data.getUrl());
                            }
                        }
                        // resultType不为1时交给HuaxiaAccountManager处理
                        else{
                            // The arguments are identical to the first handler's, so
                            // HuaxiaAccountManager cannot tell which button started the request
                            // from this call.
                            HuaxiaAccountManager.getInstance().dispatchAction(PayPasswordIntroductionFragment.this,
                                    resultType, resetPasswordUrl, null);
                        }
                    }
                }

                @Override
                public boolean isActive() {
                    return isAdded() && !isDetached();
                }

                @Override
                public void onError(int code, String errorMessage) {
                    dialog.dismiss();
                    showPrompt(errorMessage);
                }

                @Override
                public void onLocalResponse(Object response) {
                    // The prompt is shown first and the dialog is dismissed after it, in the same
                    // order as the first handler.
                    showPromptObject(response);
                    dialog.dismiss();
                }
            });
        }
    }
}
