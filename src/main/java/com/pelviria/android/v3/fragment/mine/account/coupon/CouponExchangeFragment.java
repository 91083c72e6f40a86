/*
 * Screen for redeeming a coupon exchange code: the code typed into a labeled field is checked
 * locally, sent to the server, and the outcome is shown as a prompt or an alert dialog.
 * createContent builds the view and wires the button, onActivityCreated records a statistics event
 * and configures the field, and exchangeCoupon runs the request under a loading dialog. A
 * validation failure stops before any network call, focusing and shaking the field. The page has
 * no refresh and no empty view.
 */
package com.pelviria.android.v3.fragment.mine.account.coupon;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.util.InputValidator;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.view.composite.LabeledEditTextComposite;
import com.pelviria.android.v2.view.textview.PelviriaButton;
import com.pelviria.android.v3.api.product.CouponExchangeRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.databinding.MyCouponExchangeBinding;

/**
 * 兑换码
 */

public class CouponExchangeFragment extends PelviriaFragment {
    LabeledEditTextComposite codeInput;
    PelviriaButton exchangeButton;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container)
    {
        return createTitleView(inflater, container, R.string.coupon_tab);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container)
    {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container)
    {
        return null;
    }


    @Override
    protected boolean isRefreshEnabled()
    {
        return false;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState)
    {

        // The binding supplies both the input and the button; its root becomes the page content.
        MyCouponExchangeBinding binding = MyCouponExchangeBinding.inflate(inflater);

        codeInput= binding.itemExchangeCode;
        exchangeButton=binding.btnExchange;

        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared click throttle drops rapid repeat taps, so a burst of taps starts
                // only one exchange request.
                if (ClickUtil.isClickAllowed()) {
                    exchangeCoupon();
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        StatisticsCollector.onEventName("coupon_exchange");
        initInput();

    }

    private void initInput()
    {
        codeInput.setLabel(R.string.exchange_coupon_code);
        codeInput.setHint(R.string.exchange_coupon_hint);
        codeInput.setDoneImeAction();
        codeInput.getEditText().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    private void exchangeCoupon()
    {
        // The raw text is validated as typed; a failure throws with a message that is shown to the
        // user.
        String exchangeCode = codeInput.getEditText().getText().toString();
        try {
            InputValidator.checkCouponCode(exchangeCode);
        } catch (InputValidator.ValidationException e) {
            showPrompt(e.getMessage());
            codeInput.getEditText().requestFocus();
            ViewUtils.shake(codeInput);
            return;
        }


        // Declared final so each callback below can dismiss this same instance; every callback
        // path dismisses it.
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.exchange_coupon_loading), true);
        loadingDialog.show();

        CouponExchangeRequest request = new CouponExchangeRequest();
        request.setExchangeCode(exchangeCode);
        request.call(new RestApi() {
            @Override
            public boolean isActive()
            {
                // Tells the request whether this page is still added to its activity and not
                // detached.
                return isAdded() && !isDetached();
            }

            @Override
            public void onError(int code, String message)
            {
                // 1310721: 兑换码已被使用
                if (code == 1310721) {
                    showResultDialog(code);
                } else {
                    showPrompt(message);
                }
                loadingDialog.dismiss();


            }

            @Override
            public void onAPIResponse(Object response)
            {
                // Dismissal and the result dialog both wait for runWhenVisible, so the loading
                // dialog stays up until then; code 0 leaves the dialog with its default success
                // text.
                runWhenVisible(new Runnable() {
                    @Override
                    public void run()
                    {
                        loadingDialog.dismiss();
                        showResultDialog(0);

                    }
                });

            }

            @Override
            public void onLocalResponse(Object networkError)
            {
                // Local responses such as network failures are passed as an object to
                // showPromptObject rather than as a string.
                showPromptObject(networkError);
                loadingDialog.dismiss();
            }
        });

    }

    public void showResultDialog(int code)
    {


        // Every result starts from the same hint title and success text; only the used-code case
        // adds a desc entry on top of it.
        Bundle arguments = PelviriaAlertDialog.createArgumentsWithHideLeft(getResString(R.string.hint), getResString(R.string.exchange_coupon_success), getResString(R.string.cancel), getResString(R.string.ok_verify), true);

        if (code == 1310721) {
            arguments.putString("desc", getResString(R.string.exchange_coupon_used));
        }

        PelviriaAlertDialog pelviriaAlertDialog = new PelviriaAlertDialog();
        // Both callbacks are empty, so pressing either button starts no follow-up work from this
        // page.
        pelviriaAlertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
            @Override
            public void onLeftClick()
            {
            }


            @Override
            public void onRightClick()
            {


            }
        });

        pelviriaAlertDialog.setArguments(arguments);
        pelviriaAlertDialog.show(getFragmentManager(), "alertDialog");


    }
}
