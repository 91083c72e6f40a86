/*
 * A recycler adapter that renders fixed-term product cards and handles taps on a card or its
 * button. bindItem() fills the texts, then restyles colors, tip state and button background by
 * item type. onItemClick() opens the deposit screen for logged-in users, or the login flow with
 * the same term arguments otherwise. In both cases it sends click statistics keyed by which host
 * fragment owns the adapter.
 */
package com.pelviria.android.v3.fragment.licai.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.helper.ClickUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.api.product.LendDCBRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.lend.LendTabDCBFragment;
import com.pelviria.android.v3.fragment.licai.InvestFragment;
import com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositFragment;
import com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositWrapFragment;

import java.util.HashMap;
import java.util.List;

public class DCBProjectAdapter extends BaseQuickAdapter<LendDCBRequest.ProductModel, BaseViewHolder> {
    public String emptyText = "";
    /**
     * Host screen; used for login state, navigation and cash balance, and to tell the home page
     * from the lend tab in statistics.
     */
    public PelviriaFragment fragment;

    @Override
    protected void convert(BaseViewHolder helper, LendDCBRequest.ProductModel item) {
        bindItem(helper, item);
    }

    public DCBProjectAdapter(@Nullable List<LendDCBRequest.ProductModel> data, PelviriaFragment fragment) {
        super(R.layout.item_lend_dcb_project_new, data);
        this.fragment = fragment;
    }

    protected void bindItem(BaseViewHolder holder, LendDCBRequest.ProductModel item) {
        holder.setText(R.id.tv_interest_rate, item.getAnnualInterestRate());
        holder.setText(R.id.tvTip1, item.limitIcon);
        // The visibility flag passed is true when the tip text is non-empty, so each tip's display
        // follows whether it has text; the same holds for the second tip.
        holder.setGone(R.id.tvTip1, !TextUtils.isEmpty(item.limitIcon));
        holder.setText(R.id.tvTip2, item.couponIcon);
        holder.setGone(R.id.tvTip2, !TextUtils.isEmpty(item.couponIcon));
        // Term text is the count, the unit and a fixed service-period suffix joined with no
        // spaces; for example, termCount 12 and unit "个月" give "12个月服务期".
        holder.setText(R.id.tv_term_of_service, item.termCount + item.termUnitDesc + "服务期");//期限
        holder.setText(R.id.tv_expect_return_money, item.expectRewardStr);
        holder.setText(R.id.tvRightTop, item.getActivityTitle());
        holder.setText(R.id.btn, item.buttonStr);
        Button view = holder.getView(R.id.btn);
        // The button and the whole card share one handler, and both are guarded by the click
        // throttle inside onItemClick.
        view.setOnClickListener(v -> onItemClick(item));
        View itemContent = holder.getView(R.id.item_content);
        itemContent.setOnClickListener(v -> onItemClick(item));
        //对已结束和可预约的处理
        switch (item.getItemType()) {
            case 3:
                //end
                holder.setTextColor(R.id.tv_interest_rate, UiUtils.getColor(R.color.black_30));
                setTipEnabled((TextView) holder.getView(R.id.tvTip1), false);
                setTipEnabled((TextView) holder.getView(R.id.tvTip2), false);
                holder.setTextColor(R.id.tv_term_of_service, UiUtils.getColor(R.color.black_30));
                holder.setTextColor(R.id.tv_expect_return_money, UiUtils.getColor(R.color.black_30));
                view.setBackgroundResource(R.drawable.btn_x_card_btnbg_dis);
                break;
            case 2:
                //blue card
                holder.setTextColor(R.id.tv_interest_rate, UiUtils.getColor(R.color.red_F16161));
                setTipEnabled((TextView) holder.getView(R.id.tvTip1), true);
                setTipEnabled((TextView) holder.getView(R.id.tvTip2), true);
                holder.setTextColor(R.id.tv_term_of_service, UiUtils.getColor(R.color.blue_41508A));
                holder.setTextColor(R.id.tv_expect_return_money, UiUtils.getColor(R.color.blue_41508A));
                view.setBackgroundResource(R.drawable.btn_x_card_bluebtnbg_def);
                break;
            case 1:
                //red card
                holder.setTextColor(R.id.tv_interest_rate, UiUtils.getColor(R.color.red_F16161));
                setTipEnabled((TextView) holder.getView(R.id.tvTip1), true);
                setTipEnabled((TextView) holder.getView(R.id.tvTip2), true);
                holder.setTextColor(R.id.tv_term_of_service, UiUtils.getColor(R.color.red_F16161));
                holder.setTextColor(R.id.tv_expect_return_money, UiUtils.getColor(R.color.red_F16161));
                view.setBackgroundResource(R.drawable.btn_x_card_redbtnbg_def);
                break;
        }

    }

    public void setTipEnabled(TextView textview, boolean enabled){
        textview.setEnabled(enabled);

    }

    void onItemClick(LendDCBRequest.ProductModel projectModel) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        //区分登录、跳转
        Bundle bundle = DCBDepositFragment.createTermArgs(projectModel.type, projectModel.termCount);
        if (!fragment.isLoggedIn()) {
            // When not logged in, login opens with a deep link to the DCB invest page and the term
            // bundle.
            fragment.openWeiXinLogin(false, "pelviria://home/investDCB", bundle);
        } else {
            // When logged in, the wrapped deposit screen opens for a result with request code 0,
            // then a loaded event records source page, rate, cash balance and term.
            fragment.startActivityWithExtrasForResult(DCBDepositWrapFragment.class, bundle, 0);
            String dcb_termCount = projectModel.termCount + projectModel.termUnitDesc;
            HashMap<String, String> map = new HashMap<>();
            // Hosts other than these two leave the page-source entry out of the map.
            if (fragment instanceof InvestFragment) {
                map.put("页面来源", "首页");
            } else if (fragment instanceof LendTabDCBFragment) {
                map.put("页面来源", "出借页");
            }
            map.put("期待年回报率", projectModel.getAnnualInterestRate() + "%");
            map.put("可用余额", "" + fragment.getCashBalance());
            map.put("产品期限", dcb_termCount);
            StatisticsCollector.sendEventMap(BaseFragment.getResString(R.string.dcb_loaded), map);
        }

        //出借页点击出借统计
        HashMap<String, String> map = new HashMap<>();
        map.put("产品期限", projectModel.termCount + projectModel.termUnitDesc);
        map.put("期待年回报率", projectModel.getAnnualInterestRate() + "%");
        if (fragment instanceof InvestFragment) {
            StatisticsCollector.sendEventMap(BaseFragment.getResString(R.string.home_click_dcb), map);
        } else if (fragment instanceof LendTabDCBFragment) {
            StatisticsCollector.sendEventMap("出借页_定存宝_点击", map);
        }
    }
}
