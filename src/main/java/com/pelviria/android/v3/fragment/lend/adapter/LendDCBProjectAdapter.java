/*
 * Shows fixed-term deposit products as list rows and starts the deposit flow when a row or its
 * button is tapped. convert casts each raw item to LendDCBRequest.ProductModel and passes it to
 * bindItem. bindItem fills the texts, styles the row by item type and sets the click listeners.
 * openDeposit sends a logged-out user to WeChat login with the deposit args, and a logged-in user
 * to the deposit screen with an analytics event. A click event is then sent in both cases, named
 * by whether the host is an InvestFragment or a LendTabDCBFragment.
 */
package com.pelviria.android.v3.fragment.lend.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.helper.ClickUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.api.product.LendDCBRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.DialogUtils;
import com.pelviria.android.v3.fragment.lend.LendTabDCBFragment;
import com.pelviria.android.v3.fragment.licai.InvestFragment;
import com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositFragment;
import com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositWrapFragment;
import com.pelviria.android.view.GradientButton;

import java.util.HashMap;
import java.util.List;

/**
 * 定存宝项目列表 adapter
 */

public class LendDCBProjectAdapter extends BaseQuickAdapter {
    public PelviriaFragment fragment;
    public String defaultText = "";

    /**
     * data may be null. The fragment is used by every click handler to show dialogs, open screens
     * and read login state and cash balance, so it must not be null.
     */
    public LendDCBProjectAdapter(@Nullable List<LendDCBRequest.ProductModel> data, PelviriaFragment fragment) {
        super(R.layout.item_lend_dcb_project, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (LendDCBRequest.ProductModel) item);
    }

    /*
     * 绑定一个产品
     */
    protected void bindItem(BaseViewHolder holder, final LendDCBRequest.ProductModel item) {

        // The label's text and visibility both come from limitIcon, so a null or empty limitIcon
        // hides the label. The term text joins count, unit and a suffix: termCount 3 with
        // termUnitDesc "个月" gives "3个月服务期".
        holder.setText(R.id.tv_interest_rate, item.getAnnualInterestRate())
                .setText(R.id.tv_label, item.limitIcon)
                .setVisible(R.id.tv_label, !TextUtils.isEmpty(item.limitIcon))
                .setText(R.id.tv_term_of_service, item.termCount + item.termUnitDesc + "服务期")
                .setText(R.id.tv_expect_return_money, item.expectRewardStr);

        GradientButton button = holder.getView(R.id.btn);
        button.setText(item.buttonStr);
        // The caution icon shows the annual-rate tip dialog. ClickUtil drops taps that come too
        // quickly after an earlier one.
        holder.getView(R.id.iv_caution).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isClickAllowed()) return;
                DialogUtils.showHomeDialog(UiUtils.getString(R.string.home_annual_interest_tip), fragment.getFragmentManager(), "");
            }
        });

        /*
         * 跳转到存入页面
         */
        ((GradientButton) holder.getView(R.id.btn)).getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeposit(item);
            }
        });

        // A tap anywhere on the row does the same as the button, and both go through the click
        // gate in openDeposit.
        holder.getView(R.id.item_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeposit(item);
            }
        });

        // Item type picks the style. 1 gives all three texts red with a highlighted button. 2
        // gives a red rate, a blue term and return, and a normal button. 3 gives grey texts, a
        // disabled label and a disabled button. Any other value sets no colour or button type
        // here.
        switch (item.getItemType()) {
            case 1:
                holder.setTextColor(R.id.tv_interest_rate, UiUtils.getColor(R.color.red_F16161));
                holder.setTextColor(R.id.tv_term_of_service, UiUtils.getColor(R.color.red_F16161));
                holder.setTextColor(R.id.tv_expect_return_money, UiUtils.getColor(R.color.red_F16161));

                holder.getView(R.id.tv_label).setEnabled(true);
                button.setButtonType(GradientButton.TYPE_HIGHLIGHT);
                break;
            case 2:
                holder.setTextColor(R.id.tv_interest_rate, UiUtils.getColor(R.color.red_F16161));
                holder.setTextColor(R.id.tv_term_of_service, UiUtils.getColor(R.color.blue_41508A));
                holder.setTextColor(R.id.tv_expect_return_money, UiUtils.getColor(R.color.blue_41508A));

                holder.getView(R.id.tv_label).setEnabled(true);

                button.setButtonType(GradientButton.TYPE_NORMAL);
                break;
            case 3:
                holder.setTextColor(R.id.tv_interest_rate, UiUtils.getColor(R.color.black_30));
                holder.setTextColor(R.id.tv_term_of_service, UiUtils.getColor(R.color.black_30));
                holder.setTextColor(R.id.tv_expect_return_money, UiUtils.getColor(R.color.black_30));

                holder.getView(R.id.tv_label).setEnabled(false);
                button.setButtonType(GradientButton.TYPE_DISABLED);
                break;
        }


    }

    /**
     * The args are built from item.type and termCount before the login check, so the login path
     * and the deposit screen get the same args.
     */
    void openDeposit(LendDCBRequest.ProductModel item) {
        if (!ClickUtil.isClickAllowed()) return;
        Bundle args = DCBDepositFragment.createTermArgs(item.type, item.termCount);
        if (!fragment.isLoggedIn()) {
            // When logged out, the deep link and args go to the login call, and no deposit-loaded
            // event is sent.
            fragment.openWeiXinLogin(false, "pelviria://home/investDCB", args);
        } else {


            fragment.startActivityWithExtrasForResult(DCBDepositWrapFragment.class, args, 0);

            // The period matches the row's term text without the suffix, for example "3个月".
            String prjPeriod = item.termCount + item.termUnitDesc;
            /* 神策埋点：页面来源、期待年回报率、可用余额、产品期限 */
            HashMap<String, String> maps = new HashMap<String, String>();

            // The page source is only set for these two host types. Any other host sends the map
            // without that key.
            if (fragment instanceof InvestFragment) {
                maps.put("页面来源", "首页");
            } else if (fragment instanceof LendTabDCBFragment) {
                maps.put("页面来源", "出借页");
            }
            // A "%" is appended to the rate string, so "8.5" is sent as "8.5%".
            maps.put("期待年回报率", item.getAnnualInterestRate() + "%");
            maps.put("可用余额", "" + fragment.getCashBalance());
            maps.put("产品期限", prjPeriod);

            StatisticsCollector.sendEventMap(BaseFragment.getResString(R.string.dcb_loaded), maps);

        }
        // The click event is sent whether or not the user is logged in. A host that is neither
        // type sends no click event.
        HashMap<String, String> clickParams = new HashMap<String, String>();
        clickParams.put("产品期限", item.termCount + item.termUnitDesc);
        clickParams.put("期待年回报率", item.getAnnualInterestRate() + "%");

        if (fragment instanceof InvestFragment) {
            StatisticsCollector.sendEventMap(BaseFragment.getResString(R.string.home_click_dcb), clickParams);
        } else if (fragment instanceof LendTabDCBFragment) {
            StatisticsCollector.sendEventMap("出借页_定存宝_点击", clickParams);
        }
    }


}
