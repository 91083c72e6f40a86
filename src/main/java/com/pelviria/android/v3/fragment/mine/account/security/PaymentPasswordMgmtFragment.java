/*
 * Shows the payment password menu in one of two layouts, chosen by a boolean argument. prepareArgs
 * packs the flag, and onCreate reads it into mModifySuggest. That field then decides which content
 * layout is visible in onActivityCreated and whether createEmptyView supplies an extra retrieve
 * entry. Each entry point opens either ModifyPayPasswordFragment or RetrievePaymentPWFragment_
 * through startFragment, behind ClickUtil.onClick.
 */
package com.pelviria.android.v3.fragment.mine.account.security;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;

import cn.melsanor.android.core.view.utils.ClickUtil;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.mine.account.security.password.ModifyPayPasswordFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class PaymentPasswordMgmtFragment extends PelviriaFragment {

    //region fragment creation and initialization

    public static Bundle prepareArgs(boolean modifySuggest) {
        // Pass the result as this fragment's arguments; onCreate reads it back under
        // ARGS_MODIFY_SUGGEST.
        Bundle args = new Bundle();
        args.putBoolean(ARGS_MODIFY_SUGGEST, modifySuggest);
        return args;
    }

    private static final String ARGS_MODIFY_SUGGEST = "modifySuggest";

    private boolean mModifySuggest = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional. Without them mModifySuggest keeps its false default and the
        // default layout is shown.
        if (getArguments() != null) {
            mModifySuggest = getArguments().getBoolean(ARGS_MODIFY_SUGGEST);
        }
    }

    //endregion

    //region overridden methods

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.payment_password);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // In suggest mode this slot holds a retrieve menu text; otherwise no view is supplied.
        if (mModifySuggest) {
            View view = createMenuText(inflater, container, R.string.security_retrieve);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is reported to NBSEventTrace before ClickUtil.onClick is checked,
                    // so taps it rejects are still reported.
                    NBSEventTrace.onClickEvent(view);
                    if (ClickUtil.onClick()) {
                        // Same target as itemRetrieve, with null arguments and 0 passed in both
                        // places.
                        startFragment(RetrievePaymentPWFragment_.class, null, 0);
                    }
                }
            });
            return view;
        } else {
            return null;
        }
    }

    //endregion

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_payment_pw_mgmt, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        itemModify.setLabel(R.string.security_modify_payment_pw);
        itemModify.setBottomDivider(true);
        itemRetrieve.setLabel(R.string.security_retrieve_payment_pw);

        // Exactly one of the two layouts is visible: layoutModifySuggest in suggest mode,
        // layoutDefault otherwise.
        if (mModifySuggest) {
            layoutDefault.setVisibility(View.GONE);
            layoutModifySuggest.setVisibility(View.VISIBLE);
        } else {
            layoutDefault.setVisibility(View.VISIBLE);
            layoutModifySuggest.setVisibility(View.GONE);
        }
    }

    /**
     * Handlers are bound by method name to the matching views. itemModify and btnModify open the
     * same screen.
     */
    @Click
    public void itemModify() {
        if (ClickUtil.onClick()) {
            startFragment(ModifyPayPasswordFragment.class, null, 0);
        }
    }

    @Click
    public void itemRetrieve() {
        if (ClickUtil.onClick()) {
            startFragment(RetrievePaymentPWFragment_.class, null, 0);
        }
    }

    @Click
    public void btnModify() {
        if (ClickUtil.onClick()) {
            startFragment(ModifyPayPasswordFragment.class, null, 0);
        }
    }

    //region widget binding

    @ViewById
    TextArrowComposite itemModify, itemRetrieve;
    @ViewById
    Button btnModify;
    /**
     * These two are shown and hidden against each other in onActivityCreated.
     */
    @ViewById
    View layoutDefault, layoutModifySuggest;

    //endregion
}
