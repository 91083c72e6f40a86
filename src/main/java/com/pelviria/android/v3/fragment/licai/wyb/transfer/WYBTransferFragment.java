/*
 * Runs the transfer-out screen. The prepare response arrives as JSON bytes in the arguments and is
 * deserialised in onCreate. createContent hands it to a WybTransferViewModel bound to the layout,
 * and onStart uses it to show a privilege notice and the agreement text and to configure the
 * payment-password field. The fragment also builds an options picker on request, parses the
 * entered amount, and lets the back key close a visible picker before normal back handling.
 */
package com.pelviria.android.v3.fragment.licai.wyb.transfer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.api.withdraw.WithdrawCurrentAccountPrepareRequest;
import com.pelviria.android.v3.api.withdraw.WithdrawCurrentAccountPrepareRequest.WithdrawCurrentAccountPrepareResponse;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.WybTransferFragmentBinding;

import java.io.IOException;
import java.util.ArrayList;

public class WYBTransferFragment extends PelviriaFragment {

    public static final String TAG = "WYBTransferFragment";
    /**
     * Bundle key under which createArguments stores the prepare response bytes and from which
     * readPrepareResponse reads them.
     */
    public static final String ARG_AMOUNT = "arg_amount";

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.transfer_out_title);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected boolean isRefreshEnabled() {
        // Pull-to-refresh is turned off for this screen.
        return false;
    }

    /**
     * Set in createContent; applyNoticeAndPasswordField reads it, so it must be assigned before
     * onStart.
     */
    public WybTransferFragmentBinding binding;

    /**
     * Stays null until showPicker runs; onBackPressedSupport checks for null before using it.
     */
    public OptionsPickerView picker;
    /**
     * Null when the arguments hold no bytes or the bytes fail to parse; every use below checks it
     * first.
     */
    WithdrawCurrentAccountPrepareRequest.WithdrawCurrentAccountPrepareResponse prepareResponse;
    private WybTransferViewModel presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsCollector.onEventName("wyb_redeem_load");

        // Reading the response in onCreate makes it available before createContent passes it to
        // the view model.
        prepareResponse = readPrepareResponse();
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = WybTransferFragmentBinding.inflate(inflater);
        // The view model receives the context, this fragment and the possibly null prepare
        // response.
        presenter = new WybTransferViewModel(getContext(), this, prepareResponse);
        binding.setTransferViewModel(presenter);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the notice and password-field setup are applied again each time
        // the fragment becomes visible.
        applyNoticeAndPasswordField();
    }

    private void applyNoticeAndPasswordField() {
        if(prepareResponse!=null&&prepareResponse.getData()!=null){
            String privilegePrincipalDesc = prepareResponse.getData().getPrivilegePrincipalDesc();
            // The notice appears only when the response carries a non-empty privilege description,
            // formatted into the wyb_privilege_amount string.
            if(!TextUtils.isEmpty(privilegePrincipalDesc)) {
                binding.itemTopNotice.showNotice(this, formatResString(R.string.wyb_privilege_amount, privilegePrincipalDesc), null);
            }
        }
        binding.itemPayPassword.setLabel(R.string.payment_password);
        binding.itemPayPassword.setHint(R.string.please_enter_pelviria_payment_password);
        binding.itemPayPassword.setPasswordInputType();
        binding.itemPayPassword.setDoneImeAction();
        binding.itemPayPassword.getEditText().setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // The agreement text is set only when response data exists; otherwise wybProtocolText is
        // left as inflated.
        if(prepareResponse!=null&&prepareResponse.getData()!=null){
            setAgreementText(prepareResponse.getData().agreements,UiUtils.getString(R.string.protocol_specification),binding.wybProtocolText);
        }
    }

    public void showPicker(ArrayList<String> days) {
        // Each call builds a new picker that replaces any earlier one; this method configures it
        // but does not show it.
        picker = new OptionsPickerView<>(getActivity());
        picker.setCancelTextSize(17.0f);
        picker.setSubmitTextSize(17.0f);
        picker.setTextSize(18.0f);
        picker.setPicker(days);
        // The first wheel does not wrap, while the other two do.
        picker.setCyclic(false, true, true);
        // Preselects the first entry of days.
        picker.setSelectOptions(0);
    }

    public double getTransferAmount() {
        double text = 0;
        try {
            // Commas are removed before parsing, so "1,234.50" gives 1234.5. Empty or non-numeric
            // text throws, and the catch leaves the result at 0.
            text = Double.parseDouble(binding.itemTransferAmount.getText().replace(",", ""));
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return text;
    }

    @Override
    public boolean onBackPressedSupport() {
        // A visible picker is closed first, and returning true consumes the back press so the
        // screen stays open.
        if (picker != null && picker.isShowing()) {
            picker.dismiss();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    /**
     * The response is stored as bytes under ARG_AMOUNT. readPrepareResponse reads them back with
     * Jackson, so toBytes must produce JSON that maps to the same class.
     */
    public static Bundle createArguments(WithdrawCurrentAccountPrepareResponse productBean) {
        // productBean must be non-null because toBytes is called on it directly.
        Bundle arguments = new Bundle();
        arguments.putByteArray(ARG_AMOUNT, productBean.toBytes());
        return arguments;
    }

    private WithdrawCurrentAccountPrepareResponse readPrepareResponse() {
        WithdrawCurrentAccountPrepareResponse bean = null;
        if(getArguments() != null) {
            final byte[] bytes = getArguments().getByteArray(ARG_AMOUNT);
            // A missing argument bundle or missing bytes returns null without attempting to parse.
            if(bytes != null) {
                try {
                    // Any parse, mapping or IO failure prints its stack trace and leaves bean
                    // null, so callers get null instead of an exception.
                    bean = new ObjectMapper().readValue(bytes, WithdrawCurrentAccountPrepareRequest.WithdrawCurrentAccountPrepareResponse.class);
                } catch (JsonParseException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                } catch (JsonMappingException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                } catch (IOException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return bean;
    }
}
