/*
 * Lets the user recover a payment password by proving ownership of a bound bank card. On activity
 * creation it sets up the form, hides the content and fetches the bound phone number and card
 * list. Picking a card from a popup stores that card as the tag of itemBankcard. Both the captcha
 * request and the final verification read that tag together with the typed card number. A
 * successful verification closes this screen and opens the reset screen, passing it the returned
 * security token.
 */
package com.pelviria.android.v3.fragment.mine.account.security;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.BackPressAware;
import cn.melsanor.android.core.app.fragment.dialog.LoadingDialogFragment;
import cn.melsanor.android.core.util.StringUtil;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.ui.adapter.SimpleObjectAdapter;
import cn.melsanor.android.ui.view.ViewUtils;
import cn.melsanor.android.view.Util;

import com.pelviria.R;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.common.DoCaptchaRequest.DoCaptchaResponse;
import com.pelviria.android.v2.api.common.DoCaptchaRetrievePaypasswordRequest;
import com.pelviria.android.v2.api.user.RetrieveUserPayPasswordBankCardLandingRequest;
import com.pelviria.android.v2.api.user.RetrieveUserPayPasswordBankCardLandingRequest.RetrieveUserPayPasswordBankCardLandingResponse;
import com.pelviria.android.v2.api.user.RetrieveUserPayPasswordBankCardRequest;
import com.pelviria.android.v2.api.user.RetrieveUserPayPasswordBankCardRequest.RetrieveUserPayPasswordBankCardResponse;
import com.pelviria.android.v2.view.composite.EditTextComposite;
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.help.CaptchaHelper;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewAwareFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 根据绑定的银行卡找回支付密码的界面。用户输入完信息，校验成功后跳转到设置新支付密码的界面。<br />
 *
 */
@EFragment
public class RetrievePaymentPWByPhoneAndBankcardFragment extends PelviriaScrollViewAwareFragment implements BackPressAware {

    /**
     * Holds the chosen card in its view tag, which stays null until a card is picked from the
     * popup. A null tag is how both the captcha request and performVerify detect that no card was
     * chosen.
     */
    @ViewById
    TextArrowComposite itemBankcard;
    /**
     * Receives the full card number through a bank-card formatter; spaces are stripped from its
     * text before the number is sent in any request.
     */
    @ViewById
    LabeledEditTextComposite itemCardNumber;
    /**
     * Display only: the arrow is hidden and its sub text is filled with the phone number returned
     * by the landing request.
     */
    @ViewById
    TextArrowComposite itemPhone;
    @ViewById
    EditTextComposite itemCaptcha;
    @ViewById
    Button btnSendCaptcha;
    @ViewById
    Button btnVerify;

    /**
     * Created in onActivityCreated and filled by the landing response; the same instance feeds
     * every popup list.
     */
    private BankcardAdapter adapter;
    /**
     * Wraps btnSendCaptcha; its request logic is supplied by the anonymous subclass built in
     * initCaptchaHelper.
     */
    private CaptchaHelper captchaHelper;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.security_retrieve_payment_pw);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        // Uses the same confirmation text as onBackPressed, so both exits ask the same question.
        return createBackMenuWithConfirm(inflater, container, R.string.security_retrieve_payment_pw_back_query);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // Returning null means this page supplies no empty-state view.
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_retrieve_payment_pw_by_phone_and_bankcard, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        itemBankcard.setLabel(R.string.security_choose_bankcard_to_verify);
        itemBankcard.setBottomDivider(true);
        itemCardNumber.setLabel(R.string.security_verify_card_number);
        itemCardNumber.setHint(R.string.security_enter_complete_bank_card_number);
        itemCardNumber.getEditText().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        itemCardNumber.setBankCardFormatter();
        itemPhone.setLabel(R.string.security_your_bound_phone_is);
        itemPhone.setBottomDivider(true);
        itemPhone.hideArrow();
        itemCaptcha.setHint(R.string.security_enter_captcha);
        itemCaptcha.setNumberInputType();

        // Must be created before loadDataFromSrv runs, because the response callback calls
        // adapter.setData and the card popup reads adapter.getCount.
        adapter = new BankcardAdapter();

        initCaptchaHelper();

        // The content stays hidden until the landing request succeeds; on either failure callback
        // it is never shown again.
        hideScrollViewContent();
        loadDataFromSrv();
    }

    private void initCaptchaHelper() {
        // Runs the same card and card-number checks as performVerify, but does not require a
        // captcha, and then asks the server to send one.
        captchaHelper = new CaptchaHelper(btnSendCaptcha) {
            @Override
            protected void performRequestCaptcha() {
                // A missing tag means no card was picked, so the field is shaken and the same
                // label text is shown as the prompt.
                if (itemBankcard.getTag() == null) {
                    ViewUtils.shakeView(itemBankcard);
                    showPromptRes(R.string.security_choose_bankcard_to_verify);
                }
                else {
                    RetrieveUserPayPasswordBankCardLandingResponse.Data.BankCard _bankcard = (RetrieveUserPayPasswordBankCardLandingResponse.Data.BankCard) itemBankcard.getTag();
                    // Removes the formatter's spaces, for example "1234 5678 9012" becomes
                    // "123456789012", before the emptiness check and the request.
                    String _cardNumber = itemCardNumber.getText().replaceAll(" ", "");
                    if (StringUtil.isEmptyString(_cardNumber)) {
                        ViewUtils.shakeView(itemCardNumber);
                        showPromptRes(R.string.security_enter_complete_bank_card_number);
                    }
                    else {
                        // Called only after both checks pass. The failure callbacks below call
                        // onCaptchaRequestFailed, and the success callback does not.
                        onCaptchaRequested();

                        DoCaptchaRetrievePaypasswordRequest _request = new DoCaptchaRetrievePaypasswordRequest();
                        _request.setCardId(_bankcard.getCardId());
                        _request.setCardNo(_cardNumber);
                        _request.call(new PelviriaAPIListener() {

                            @Override
                            public void onLocalResponse(Object errorMsgRes) {
                                showPromptObject(errorMsgRes);
                                onCaptchaRequestFailed();
                            }

                            @Override
                            public void onAPIResponse(Object resp) {
                                DoCaptchaResponse _response = (DoCaptchaResponse) resp;
                                // Both the data and its captcha may be null; in that case the
                                // captcha field is left as the user typed it.
                                if (_response.getData() != null && _response.getData().getCaptcha() != null) {
                                    // the server may return the captcha itself; fill it in for the user
                                    String _captcha = _response.getData().getCaptcha();
                                    RetrievePaymentPWByPhoneAndBankcardFragment.this.itemCaptcha.getEditText().setText(_captcha);
                                }
                            }

                            @Override
                            public void onAPIError(int errorCode, String errorMsg) {
                                showPrompt(errorMsg);
                                onCaptchaRequestFailed();
                            }

                            @Override
                            public boolean isActive() {
                                // Lets the listener skip callbacks once this fragment is no longer
                                // added or has been detached.
                                return isAdded() && !isDetached();
                            }
                        });
                    }
                }
            }
        };

    }

    @Click
    public void itemBankcard() {
        // ClickUtil.onClick gates the action, so a tap it rejects does nothing.
        if (ClickUtil.onClick()) {
            popUpBankcardList(itemBankcard);
        }
    }

    @Click
    public void btnVerify() {
        if (ClickUtil.onClick()) {
            performVerify();
        }
    }

    @Override
    public boolean onBackPressed() {
        showConfirmDialog(R.string.security_retrieve_payment_pw_back_query);
        // Consumes every back press; leaving the page goes through the confirmation dialog
        // instead.
        return true;
    }

    /**
     * Validates the form and submits the verification request.<br />
     */
    private void performVerify() {
        RetrieveUserPayPasswordBankCardLandingResponse.Data.BankCard _bankcard = (RetrieveUserPayPasswordBankCardLandingResponse.Data.BankCard) itemBankcard.getTag();
        if (_bankcard == null) {
            ViewUtils.shakeView(itemBankcard);
            showPromptRes(R.string.security_choose_bankcard_to_verify);
        }
        else {
            String _cardNumber = itemCardNumber.getText().replaceAll(" ", "");
            if (StringUtil.isEmptyString(_cardNumber)) {
                ViewUtils.shakeView(itemCardNumber);
                showPromptRes(R.string.security_enter_complete_bank_card_number);
            }
            else {
                // Unlike the card number, the captcha text is used as typed, without removing
                // spaces.
                String _captcha = itemCaptcha.getEditText().getText().toString();
                if (StringUtil.isEmptyString(_captcha)) {
                    ViewUtils.shakeView(itemCaptcha);
                    showPromptRes(R.string.security_enter_captcha);
                }
                else {
                    // Shown before the request and dismissed in each of the three outcome
                    // callbacks. dismissAllowingStateLoss lets the dismissal run even after the
                    // fragment's state has been saved.
                    final DialogFragment dialogFragment = LoadingDialogFragment.newInstance(getString(R.string.msg_on_loading));
                    dialogFragment.show(getFragmentManager(), "dialogFragment");

                    RetrieveUserPayPasswordBankCardRequest _request = new RetrieveUserPayPasswordBankCardRequest();
                    _request.setCaptcha(_captcha);
                    _request.setCardId(_bankcard.getCardId());
                    _request.setCardNo(_cardNumber);
                    _request.call(new PelviriaAPIListener() {

                        @Override
                        public void onLocalResponse(Object errorMsgRes) {
                            showPromptObject(errorMsgRes);
                            dialogFragment.dismissAllowingStateLoss();
                        }

                        @Override
                        public void onAPIResponse(Object resp) {
                            dialogFragment.dismissAllowingStateLoss();

                            RetrieveUserPayPasswordBankCardResponse _response = (RetrieveUserPayPasswordBankCardResponse) resp;
                            // With null data the dialog is already gone and nothing else happens,
                            // so the user stays on this page with no prompt.
                            if (_response.getData() != null) {
                                final String _token = _response.getData().getSecurityToken();
                                // The token is captured as final for the Runnable. Navigation is
                                // handed to postOnResumed rather than run inline inside the
                                // network callback.
                                postOnResumed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                        // Closes this page, then starts the reset fragment with
                                        // the server's security token and the constant 1 as its
                                        // prepared arguments.
                                        startFragment(RetrievePaymentPWResetFragment_.class, RetrievePaymentPWResetFragment.prepareArgs(_token, 1), 0);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onAPIError(int errorCode, String errorMsg) {
                            showPrompt(errorMsg);
                            dialogFragment.dismissAllowingStateLoss();
                        }

                        @Override
                        public boolean isActive() {
                            return isAdded() && !isDetached();
                        }
                    });
                }
            }
        }
    }

    private void loadDataFromSrv() {
        // Paired with stopRefreshing in every callback: false on local or API errors, true on
        // success.
        showRefreshing();

        RetrieveUserPayPasswordBankCardLandingRequest _request = new RetrieveUserPayPasswordBankCardLandingRequest();
        _request.call(new PelviriaAPIListener() {

            @Override
            public void onLocalResponse(Object errorMsgRes) {
                showPromptObject(errorMsgRes);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object resp) {
                // On success the content is shown even when the data is null; the phone then stays
                // blank and the adapter stays empty.
                stopRefreshing(true);
                showScrollViewContent();

                RetrieveUserPayPasswordBankCardLandingResponse _response = (RetrieveUserPayPasswordBankCardLandingResponse) resp;
                if (_response.getData() != null) {
                    String _phone = _response.getData().getPhone();
                    itemPhone.setSubText(_phone);
                    // The card list fetched here is the only source of rows for the popup shown by
                    // popUpBankcardList.
                    adapter.setData(_response.getData().getList());
                }
            }

            @Override
            public void onAPIError(int errorCode, String errorMsg) {
                showPrompt(errorMsg);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    private void popUpBankcardList(View anchor) {
        // With no cards loaded, tapping the card row shows nothing and gives no prompt.
        if (adapter.getCount() > 0) {
            View _popupContainer = getLayoutInflater().inflate(R.layout.view_popup_list, null);
            ListView _listView = (ListView) _popupContainer.findViewById(R.id.listView);
            _listView.setAdapter(adapter);
            // The popup is anchored to the tapped card row, spans the full width and wraps its
            // height to the list.
            final PopupWindow _popupWindow = Util.popUp(anchor, _popupContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing a row copies its card into the tag and shows its last four digits.
                    // A null item leaves the popup open and the tag unchanged.
                    RetrieveUserPayPasswordBankCardLandingResponse.Data.BankCard _bankcard = adapter.getItem(position);
                    if (_bankcard != null) {
                        // This is the only place the tag is set, so the card used by both requests
                        // always comes from the adapter's data.
                        itemBankcard.setTag(_bankcard);
                        itemBankcard.setSubText(getString(R.string.security_tail_num_x, _bankcard.getFourCardNo()));
                        _popupWindow.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Renders each card as a single text row showing its tail number, using the same format string
     * as the selected row's sub text.
     */
    private class BankcardAdapter extends SimpleObjectAdapter<RetrieveUserPayPasswordBankCardLandingResponse.Data.BankCard> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given. The inflated layout's root is cast directly to
            // TextView, so that layout must be a bare TextView.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.view_item_list_security_bankcard_tail_num, parent, false);
            }
            TextView _view = (TextView) convertView;
            RetrieveUserPayPasswordBankCardLandingResponse.Data.BankCard _bankcard = getItem(position);
            if (_bankcard != null) {
                _view.setText(getString(R.string.security_tail_num_x, _bankcard.getFourCardNo()));
            }
            return convertView;
        }

    }
}
