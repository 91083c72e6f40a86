/*
 * Shows transferred-claim rows with fixed captions, title, rate, remaining term and buy price,
 * coloured by whether the item is investable. A button tap goes to onShareClick, which copies the
 * item into a BaseShare and opens the invest page. A row tap goes to openBidDetail, which opens
 * the claim's detail screen. Both only open a screen when the item's name is "loanCredit", and
 * both send analytics events. onShareClick sends none when the name is null.
 */
package com.pelviria.android.v3.fragment.lend.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.melsanor.android.core.helper.ClickUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelviria.R;
import com.pelviria.android.business.BusinessAware;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v3.api.product.LendTransferRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.other.project.detail.BidDetailFragment;
import com.pelviria.android.v3.model.share.BaseShare;
import com.pelviria.android.view.GradientButton;

import java.util.List;

/**
 * 转让项目列表 adapter
 */

public class LendTransferProjectAdapter extends BaseQuickAdapter {
    public PelviriaFragment fragment;

    /**
     * The fragment is used to open the invest page and the detail screen.
     */
    public LendTransferProjectAdapter(@Nullable List<LendTransferRequest.ProductModel> data, PelviriaFragment fragment) {
        super(R.layout.item_lend_yxt_project, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (LendTransferRequest.ProductModel) item);
    }

    /*
     * 绑定一个产品
     */
    protected void bindItem(BaseViewHolder holder, final LendTransferRequest.ProductModel item) {

        // The layout is the same one LendYXTProjectAdapter uses, so the captions are set on every
        // bind. The term uses leftTerm: 5 with "个月" shows "5个月".
        holder.setText(R.id.tv_interest_rate_explain, "现期待年回报率")
                .setText(R.id.tv_expect_return, "购买价格")
                .setText(R.id.tv_yxt_number, item.title)
                .setText(R.id.tv_interest_rate, item.getAnnualInterestRate())
                .setText(R.id.tv_term_of_service, item.leftTerm + item.termUnitDesc)
                .setText(R.id.tv_expect_return_money, item.buyPriceStr);
        GradientButton button = holder.getView(R.id.btn);
        // The button path has no ClickUtil gate, unlike the row tap.
        button.getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShareClick(item);
            }
        });

        holder.getView(R.id.item_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBidDetail(item);
            }
        });
        // Investable items get a red rate, a blue term and price, and a normal button. Others get
        // grey texts and a disabled button. statusDesc is the button text either way.
        if (item.investable == true) {

            holder.setTextColor(R.id.tv_interest_rate, UiUtils.getColor(R.color.red_F16161));
            holder.setTextColor(R.id.tv_term_of_service, UiUtils.getColor(R.color.blue_41508A));
            holder.setTextColor(R.id.tv_expect_return_money, UiUtils.getColor(R.color.blue_41508A));
            button.setText(item.statusDesc);
            button.setButtonType(GradientButton.TYPE_NORMAL);
        } else {
            holder.setTextColor(R.id.tv_interest_rate, UiUtils.getColor(R.color.black_30));
            holder.setTextColor(R.id.tv_term_of_service, UiUtils.getColor(R.color.black_30));
            holder.setTextColor(R.id.tv_expect_return_money, UiUtils.getColor(R.color.black_30));
            button.setText(item.statusDesc);
            button.setButtonType(GradientButton.TYPE_DISABLED);
        }

    }

    private void onShareClick(LendTransferRequest.ProductModel item) {

        String name = item.name;
        // A null name returns before any analytics, so no events are sent.
        if (name == null) {
            return;
        }
        // Any name other than "loanCredit" skips opening a page, but both analytics events below
        // are still sent.
        if (name.equals("loanCredit")) {
            Bundle args = new Bundle();
            // The claim id goes in the args, and the same id is also set on the share model passed
            // alongside.
            args.putLong("yxtClaimID", item.id);

            BaseShare loanModel = new BaseShare();
            loanModel.setTitle(item.title);

            loanModel.setFixDayRepay(item.isFixDayRepay);
            loanModel.setBuyPrice(item.buyPrice);
            loanModel.setLeftTerm(item.leftTerm);
            loanModel.setTermUnitDesc(item.termUnitDesc);
            loanModel.agreements = item.agreements;
            loanModel.setStatus(item.status);
            loanModel.setId(item.id);

            // The first argument is 1 here, while LendYXTProjectAdapter passes 0.
            fragment.openInvestPage(1, item.id, loanModel, false, args);


        }
        /* 神策统计 */
        AnalyticsEvents.trackTransferZoneProjectClick(item.leftTerm + item.termUnitDesc, item.getAnnualInterestRate(), true);
        // An exposure event with a final value of 0 follows the click event, which is flagged true
        // for the button path.
        AnalyticsEvents.trackTransferZoneBorrowPageExpose(item.leftTerm + item.termUnitDesc, item.getAnnualInterestRate(), 0);
    }


    /**
     * This is gated by ClickUtil. A null or other name skips the detail screen, but the click is
     * still tracked, flagged false for the row path.
     */
    void openBidDetail(LendTransferRequest.ProductModel item) {
        if (!ClickUtil.isClickAllowed()) return;
        String name = item.name;
        if (name != null) {
            if (name.equals("loanCredit")) {
                Bundle args = new Bundle();
                // The claim project type plus the claim id tell the detail screen which record to
                // load. Request code 0 is used for the result.
                args.putInt("projectType", BusinessAware.PROJECT_TYPE_YXT_CLAIM);
                args.putLong("yxtClaimID", item.id);

                fragment.startActivityWithExtrasForResult(BidDetailFragment.class, args, 0);
            }
        }

        /* 神策统计 */
        AnalyticsEvents.trackTransferZoneProjectClick(item.leftTerm + item.termUnitDesc, item.getAnnualInterestRate(), false);
    }


}
