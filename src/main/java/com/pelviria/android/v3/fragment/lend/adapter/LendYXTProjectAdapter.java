/*
 * Shows loan project rows in the layout the transfer adapter also uses, with rate, term and
 * remaining-amount texts coloured by investable. A row tap goes to openBidDetail, which opens the
 * detail screen with the project type and id. A button tap goes to openLoanApply, which copies the
 * item into a Loan and opens the invest page. Both are gated by ClickUtil and send a click event,
 * flagged false for the row and true for the button; the button path also sends an exposure event.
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
import com.pelviria.android.v3.api.product.LendYXTRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.other.project.detail.BidDetailFragment;
import com.pelviria.android.v3.model.product.Loan;
import com.pelviria.android.view.GradientButton;

import java.util.List;

/**
 * YXT 项目列表 adapter
 */

public class LendYXTProjectAdapter extends BaseQuickAdapter {
    public PelviriaFragment fragment;

    public LendYXTProjectAdapter(@Nullable List<LendYXTRequest.ProductModel> data, PelviriaFragment fragment) {
        super(R.layout.item_lend_yxt_project, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (LendYXTRequest.ProductModel) item);
    }

    /*
     * 绑定一个产品
     */
    protected void bindItem(BaseViewHolder holder, final LendYXTRequest.ProductModel item) {

        // The captions are set on every bind because the layout is shared. The term uses
        // termCount, and the last text shows leftAmountStr.
        holder.setText(R.id.tv_interest_rate_explain, "借款利率")
                .setText(R.id.tv_expect_return, "剩余金额 ")
                .setText(R.id.tv_yxt_number, item.title)
                .setText(R.id.tv_interest_rate, item.getAnnualInterestRate())
                .setText(R.id.tv_term_of_service, item.termCount + item.termUnitDesc)
                .setText(R.id.tv_expect_return_money, item.leftAmountStr);
        GradientButton button = holder.getView(R.id.btn);
        // The inner button is made clickable on every bind, whatever investable is. setButtonType
        // then runs later in the same bind.
        button.getButton().setClickable(true);
        button.getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLoanApply(item);
            }
        });

        holder.getView(R.id.item_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBidDetail(item);
            }
        });


        // This is the same investable styling as the transfer adapter: red and blue with a normal
        // button, or grey with a disabled button. statusDesc is the text in both cases.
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

    /**
     * The detail screen gets the YXT project type and yxtID, with request code 0. The click event
     * is flagged false.
     */
    void openBidDetail(LendYXTRequest.ProductModel item) {
        if (!ClickUtil.isClickAllowed()) return;

        Bundle args = new Bundle();
        args.putInt("projectType", BusinessAware.PROJECT_TYPE_YXT);
        if (item != null) {
            args.putLong("yxtID", item.id);
        }

        fragment.startActivityWithExtrasForResult(BidDetailFragment.class, args, 0);
        AnalyticsEvents.trackMonthlyPassProjectClick(item.termCount + item.termUnitDesc, item.getAnnualInterestRate(), false);
    }

    /**
     * The item's id, title, apply limits, repay flag, remaining amount and agreements are copied
     * into a new Loan.
     */
    void openLoanApply(LendYXTRequest.ProductModel item) {
        if (!ClickUtil.isClickAllowed()) return;

        Bundle args = new Bundle();
        args.putInt("projectType", BusinessAware.PROJECT_TYPE_YXT);
        Loan loan = new Loan();
        loan.setId(item.id);
        loan.setTitle(item.title);
        loan.setMaxApplyAmount(item.maxApplyAmount);
        loan.setMinApplyAmount(item.minApplyAmount);
        loan.setFixDayRepay(item.isFixDayRepay);
        loan.setLeftAmount(item.leftAmount);
        loan.agreements = item.agreements;

        // The loan is serialized with toBytes into the args along with its id.
        args.putByteArray("yxtData", loan.toBytes());

        args.putLong("yxtID", item.id);

        // The invest page is opened with first argument 0, the loan's id, the Loan object and null
        // args. Two analytics events follow: a click flagged true, and an exposure with 0.
        fragment.openInvestPage(0, loan.getId(), loan, false, null);

        /** 神策统计打点 */
        AnalyticsEvents.trackMonthlyPassProjectClick(item.termCount + item.termUnitDesc, item.getAnnualInterestRate(), true);
        /* 借款页面曝光 */
        AnalyticsEvents.trackMonthlyPassBorrowPageExpose(item.termCount + item.termUnitDesc, item.getAnnualInterestRate(), 0);
    }

}
