/*
 * Shows one reservation as a row: product name, waiting-time text, and a line combining rate and
 * term. The row is inflated from a layout into this FrameLayout. Every constructor runs initViews,
 * so the child views exist before setData fills them. setData keeps the Reservation for getData
 * and also accepts null, which clears the name and description while the waiting text falls back
 * to zero days.
 */
package com.pelviria.android.v2.fragment.impl.account.reservation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.view.ViewUtils;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v2.model.invest.Reservation;

public class ReservationProductView extends FrameLayout {

    private View underlineView;
    private TextView nameView;
    private TextView waitDaysView;
    private TextView descView;

    private Reservation data;

    public ReservationProductView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public ReservationProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ReservationProductView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Attaches the inflated layout to this view, so the findViewById calls below search its
        // children.
        inflate(getContext(), R.layout.view_module_reservation_product, this);
        nameView = (TextView) findViewById(R.id.textViewProductName);
        waitDaysView = (TextView) findViewById(R.id.textViewEstimatedDaysLeft);
        descView = (TextView) findViewById(R.id.textViewProductDesc);
        underlineView = findViewById(R.id.layoutUnderline);
    }

    public void setData(Reservation data) {
        this.data = data;
        String title;
        String desc;
        // Stays 0 when data is null, so the fallback text below is then formatted with zero days.
        int waitDays = 0;
        String waitDaysStr = null;
        if (data != null) {
            title = data.getTitle();
            waitDays = data.getWaitDays();
            waitDaysStr = data.getWaitDaysStr();
            String termUnitDescription = PelviriaBusinessAwareFragment.getTermUnitDesc(data.getTermUnit(), data.getTermUnitDescription());
            String annualRate = PelviriaBusinessAwareFragment.formatInterest(data.getAnnualInterestRate());
            // The second format argument is the term count followed directly by the unit text,
            // with no separator added here.
            desc = getResources().getString(R.string.reservation_product_desc, annualRate, data.getTermCount() + termUnitDescription);
        } else {
            title = null;
            desc = null;
        }
        nameView.setText(title);
        // A waitDaysStr from the reservation wins over the formatted day count. The count is used
        // only when that string is null, which includes the case where data is null.
        if (waitDaysStr != null) {
            waitDaysView.setText(waitDaysStr);
        } else {
            waitDaysView.setText(getResources().getString(R.string.estimated_days_left_x, waitDays));
        }
        descView.setText(desc);
    }

    public Reservation getData() {
        return data;
    }

    /**
     * The underline view is the divider. Passing false sets resource id 0 in place of the
     * underline drawable.
     */
    public void setBottomDivider(boolean show) {
        if (show) {
            ViewUtils.setBackgroundResource(underlineView, R.drawable.underline_transparent);
        } else {
            ViewUtils.setBackgroundResource(underlineView, 0);
        }
    }
}
