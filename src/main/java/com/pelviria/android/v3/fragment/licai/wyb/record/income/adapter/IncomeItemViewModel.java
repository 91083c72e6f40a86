/*
 * Holds the observable text and visibility values for one profit row, and fills them from a
 * ProfileItem in bind. The constructor delegates to bind, so a new row and a rebound row end up in
 * the same state. The date is formatted from the item time, and the amount is formatted and placed
 * into the amount_yuan string. The note is hidden when empty, and the divider is shown only on the
 * last row.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.income.adapter;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.util.HashUtil;

import com.pelviria.R;
import com.pelviria.android.mvvm.BaseObservableModel;
import com.pelviria.android.v3.api.product.CurrentProductProfitRequest;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;

public class IncomeItemViewModel extends BaseObservableModel {
    private static final String TAG = "AssetListItemViewModel";

    /**
     * These initial values are overwritten at once, because field initializers run before the
     * constructor calls bind.
     */
    public ObservableField<String> date = new ObservableField<>("");
    public ObservableField<String> note = new ObservableField<>("");
    public ObservableField<String> amount = new ObservableField<>("");
    public ObservableInt noteVisibility = new ObservableInt(View.VISIBLE);

    public ObservableInt dividerVisibility = new ObservableInt(View.GONE);

    public IncomeItemViewModel(Context context, CurrentProductProfitRequest.ProfileItem item, int position, int totalCount) {
        bind(context, item, position, totalCount);
    }

    public void bind(Context context, CurrentProductProfitRequest.ProfileItem item, int position, int totalCount) {
        this.date.set(HashUtil.formatTime(item.getTime(), "yyyy.MM.dd"));
        this.amount.set(BaseFragment.formatResString(R.string.amount_yuan, new Object[]{PelviriaBusinessAwareFragment.formatMoneyDefault(item.getAmount())}));
        this.note.set(item.getNote());

        // TextUtils.isEmpty is true for both null and "". GONE also removes the note's space from
        // the layout.
        if (TextUtils.isEmpty(item.getNote())) {
            noteVisibility.set(View.GONE);
        } else {
            noteVisibility.set(View.VISIBLE);
        }

        // For example, with totalCount 5 only position 4 shows the divider, and positions 0 to 3
        // hide it. Both branches set a value, which a recycled model needs.
        if (position == totalCount - 1) {
            dividerVisibility.set(View.VISIBLE);
        } else {
            dividerVisibility.set(View.GONE);
        }
    }
}
