/*
 * Wraps one FinancePlanListDto as observables for a list row and handles the row's clicks. The
 * constructor allocates every observable and then calls bind, which copies and formats the
 * record's fields. bind may be called again to point the same model at another record. fromHome
 * sets the locked flag and picks which analytics event a row click sends. A row click opens the
 * detail screen for the record unless its recordType is 3, and the reinvest button opens the
 * reinvest screen for the record's id.
 */
package com.pelviria.android.v3.fragment.licai.dcb.home;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.view.ToastUtil;

import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.licai.dcb.home.detail.DCBProjectDetailFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.DCBReinvestNewFragment;
import com.pelviria.android.v3.model.share.FinancePlanListDto;

/**
 * 描述：定存宝投资记录item
 */
public class DCBProjectItemViewModel {

    PelviriaFragment fragment;
    FinancePlanListDto item;

    /**
     * 定期宝类型
     */
    public ObservableField<String> period;
    /**
     * 是否已锁定
     */
    public ObservableBoolean locked;
    /**
     * 关键日期
     */
    public ObservableField<String> keyDate;

    /**
     * 状态信息
     */
    public ObservableField<CharSequence> statusDesc;

    /**
     * 描述信息
     */
    public ObservableField<CharSequence> desc;

    public ObservableInt statusVisibility;
    public ObservableInt descVisibility;
    public ObservableInt infoVisibility;

    /**
     * 投资总金额
     */
    public ObservableField<CharSequence> investAmount;

    public ObservableField<String> expectedInterest;

    /**
     * 最终描述文案
     */
    public ObservableField<CharSequence> terminalDesc;
    public ObservableInt terminalVisibility;


    private boolean fromHome;

    DCBProjectItemViewModel(PelviriaFragment fragment, FinancePlanListDto item, boolean fromHome) {
        this.fromHome = fromHome;
        this.period = new ObservableField<>();
        // Set once from fromHome and left alone by bind, so rebinding keeps it.
        this.locked = new ObservableBoolean(!fromHome);
        this.keyDate = new ObservableField<>();
        this.statusDesc = new ObservableField<>();
        this.desc = new ObservableField<>();
        this.statusVisibility = new ObservableInt(View.GONE);
        this.descVisibility = new ObservableInt(View.GONE);
        this.infoVisibility = new ObservableInt(View.GONE);
        this.investAmount = new ObservableField<>();
        this.expectedInterest = new ObservableField<>();
        this.terminalDesc = new ObservableField<>();
        this.terminalVisibility = new ObservableInt(View.GONE);
        // Allocated before bind is called because bind writes to it; without this step the call
        // below would hit a null field.
        this.investAmountStr = new ObservableField<>();
        bind(fragment, item);
    }

    /**
     * The record must be non-null because its fields are read directly. Text fields go through
     * fromHtml, and each visibility is GONE when its source string is empty.
     */
    public void bind(PelviriaFragment fragment, FinancePlanListDto item) {
        this.fragment = fragment;
        this.item = item;
        this.period.set(item.productLockedPeriod);
        this.keyDate.set(item.keyDate);
        this.statusDesc.set(UiUtils.fromHtml(item.statusDesc));
        this.desc.set(UiUtils.fromHtml(item.desc));
        this.statusVisibility.set(TextUtils.isEmpty(item.statusDesc) ? View.GONE : View.VISIBLE);
        this.descVisibility.set(TextUtils.isEmpty(item.desc) ? View.GONE : View.VISIBLE);
        // The info row needs both strings: with desc present but statusDesc empty it stays GONE.
        this.infoVisibility.set(TextUtils.isEmpty(item.desc) || TextUtils.isEmpty(item.statusDesc) ? View.GONE : View.VISIBLE);
        this.investAmount.set(UiUtils.formatAmount(item.investAmount));
        this.expectedInterest.set(UiUtils.formatAmount(item.expectedInterest));
        this.terminalDesc.set(UiUtils.fromHtml(item.terminalDescription));
        this.terminalVisibility.set(TextUtils.isEmpty(item.terminalDescription) ? View.GONE : View.VISIBLE);
        this.investAmountStr.set(item.getInvestAmountStr());
    }


    /**
     * 投资金额
     */
    public ObservableField<String> investAmountStr;

    public void onItemClick(View view) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }

        Bundle args = new Bundle();
        if (item != null) {
            // Records of type 3 only show a toast and open nothing.
            if (item.recordType == 3) {
                //定存宝V出借详情信息请到pc端查看
                ToastUtil.showShort("定存宝V出借详情信息请到pc端查看");
            } else {
                // The detail screen receives the record id, the lock-period string and the record
                // type under these keys.
                args.putLong("dcbClaimId", item.id);
                args.putString("dcbType", item.productLockedPeriod);
                args.putInt("recordType", item.recordType);
                fragment.startActivityWithExtrasForResult(DCBProjectDetailFragment.class, args, 0);
                if (fromHome) {
                    AnalyticsEvents.trackTransferredProjectClick();
                } else {
                    AnalyticsEvents.trackDepositListProjectClick();
                }
            }

        }
    }

    /**
     * Reads item.id directly, so it relies on bind having set a record.
     */
    public void onReinvestClick(View v) {
        if (!ClickUtil.isClickAllowed()) return;
        fragment.startFragment(DCBReinvestNewFragment.class, DCBReinvestNewFragment.createDcbArgs(item.id));
        AnalyticsEvents.trackLockUpPeriodLogin("我的定存宝页");
        AnalyticsEvents.trackDepositListContinueInvestClick();
        StatisticsCollector.onEventName("dcb_xutou_load");
        StatisticsCollector.onEventName("dcb_set_xutou");
    }


}
