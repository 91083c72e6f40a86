/*
 * Shows one summary page: a sector chart plus two title/value text pairs, filled from a
 * SummaryData. The constructors inflate the layout and look up the child views, and setData then
 * turns the data's type and amounts into a list of sectors for the chart and text for the two
 * pairs. Type 1 splits the total into locked and free amounts, and type 2 splits it into interest
 * and no-interest amounts. Any other type is logged and leaves the chart with no sectors.
 * SummaryData is a plain holder of public fields that can be copied field by field.
 */
package com.pelviria.android.view.totala.mount.summary;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.view.SectorRoundView;

import java.io.Serializable;
import java.util.ArrayList;

public class SummaryView extends FrameLayout {

    SectorRoundView chart ;
    TextView titleOne ;
    TextView valueOne ;
    TextView titleTwo ;
    TextView valueTwo ;

    public SummaryView(@NonNull Context context) {
        super(context);
        initView();
    }

    public SummaryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SummaryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout, keeps references to its chart and four text views, and then attaches it
     * as the only child. Each call inflates and adds another copy of the layout and points the
     * fields at the newest copy, so setData only reaches that copy.
     */
    public void initView(){
        View view = UiUtils.inflateView(R.layout.view_summary);
        chart = (SectorRoundView) view.findViewById(R.id.sector_round_view);
        titleOne = (TextView) view.findViewById(R.id.tv_amount_one_title);
        valueOne = (TextView) view.findViewById(R.id.tv_amount_one_number);
        titleTwo = (TextView) view.findViewById(R.id.tv_amount_two_title);
        valueTwo = (TextView) view.findViewById(R.id.tv_amount_two_number);
        addView(view);

    }

    /**
     * data must not be null, because its type is read first; the text views and chart come from
     * initView, which every constructor has already run.
     */
    public void setData(SummaryData data) {

        ArrayList<SectorRoundView.SectorData> datas = new ArrayList<>();
        // Types 1 and 2 follow the same steps on different amount pairs: one full sector for the
        // special cases, or two sectors whose ratios are each amount divided by total.
        switch (data.type) {
            case 1:
                SectorRoundView.SectorData item1 = new SectorRoundView.SectorData();
                // Only the first sector carries a label, the formatted total, whichever branch
                // below is taken.
                double max = data.total;
                item1.setLabel(UiUtils.formatAmount(max));
                float freeRatio = 0;
                float lockedRatio = 0;

                // A zero total is handled first, so the divisions in the last branch never run
                // with total 0; it draws one full sector in the neutral colour.
                if (max == 0) {
                    item1.setColor(UiUtils.getColor(R.color.other_d));
                    item1.setRatio(1);
                    datas.add(item1);
                }else if (data.lockedAmount == 0) {
                    item1.setColor(UiUtils.getColor(R.color.other_a));
                    item1.setRatio(1);
                    datas.add(item1);
                } else if (data.lockedAmount == data.total) {
                    item1.setColor(UiUtils.getColor(R.color.other_b));
                    item1.setRatio(1);
                    datas.add(item1);
                } else {

                    // Each ratio is its own amount over total, so the two sectors fill the circle
                    // only when free plus locked equals total. Example: total 1000, free 750,
                    // locked 250 gives 0.75 in other_a and 0.25 in other_b.
                    double freeAmount = data.freeAmount;
                    double lockedAmount = data.lockedAmount;
                    freeRatio = (float) (freeAmount/max);
                    lockedRatio = (float) (lockedAmount/max);

                    item1.setColor(UiUtils.getColor(R.color.other_a));
                    item1.setRatio(freeRatio);

                    datas.add(item1);

                    SectorRoundView.SectorData item2 = new SectorRoundView.SectorData();
                    item2.setColor(UiUtils.getColor(R.color.other_b));
                    item2.setRatio(lockedRatio);
                    datas.add(item2);
                }

                // The text pairs are set in every type 1 branch, including a zero total, so both
                // pairs show 0.00-style formatted amounts even when the chart is a single neutral
                // sector.
                titleOne.setText(R.string.locked_amount);
                valueOne.setText(UiUtils.formatAmount(data.lockedAmount));
                titleTwo.setText(R.string.free_amount);
                valueTwo.setText(UiUtils.formatAmount(data.freeAmount));
                break;

            case 2:

                SectorRoundView.SectorData item3 = new SectorRoundView.SectorData();
                // Reuses the max local declared in case 1; the switch body is one scope, so it is
                // assigned here rather than declared again.
                max = data.total;
                item3.setLabel(UiUtils.formatAmount(max));
                float noInterestRatio = 0;
                float interestRatio = 0;

                if (max == 0) {
                    item3.setColor(UiUtils.getColor(R.color.other_d));
                    item3.setRatio(1);
                    datas.add(item3);
                }else if (data.interestAmount == 0) {
                    item3.setColor(UiUtils.getColor(R.color.other_a));
                    item3.setRatio(1);
                    datas.add(item3);
                } else if (data.interestAmount == data.total) {
                    item3.setColor(UiUtils.getColor(R.color.other_b));
                    item3.setRatio(1);
                    datas.add(item3);
                } else {

                    double noInterestAmount = data.noInterestAmount;
                    double interestAmount = data.interestAmount;

                    // Example: total 200, noInterest 150, interest 50 gives 0.75 in other_a and
                    // 0.25 in other_b; the first text pair shows interest, the second no-interest.
                    noInterestRatio = (float) (noInterestAmount/max);
                    interestRatio = (float) (interestAmount/max);

                    item3.setColor(UiUtils.getColor(R.color.other_a));
                    item3.setRatio(noInterestRatio);

                    datas.add(item3);

                    SectorRoundView.SectorData item4 = new SectorRoundView.SectorData();
                    item4.setColor(UiUtils.getColor(R.color.other_b));
                    item4.setRatio(interestRatio);
                    datas.add(item4);
                }

                titleOne.setText(R.string.interest_amount);
                valueOne.setText(UiUtils.formatAmount(data.interestAmount));
                titleTwo.setText(R.string.no_interest_amount);
                valueTwo.setText(UiUtils.formatAmount(data.noInterestAmount));
                break;

            default:
                // Unknown types change no text, and datas stays empty when it reaches the chart
                // below.
                LogUtil.e("不支持 type");
                break;
        }

        // The chart is updated for every type, so an unknown type replaces any earlier sectors
        // with an empty list.
        chart.setData(datas);
    }

    /**
     * Every field is a primitive, so the shallow copy from Object.clone gives a fully independent
     * object.
     */
    public static class SummaryData implements Cloneable, Serializable{
        public int type;
        public double total ;
        public double lockedAmount ;
        public double freeAmount ;
        public double interestAmount ;
        public double noInterestAmount ;

        @Override
        public Object clone() throws CloneNotSupportedException {
            // This public override hands back copy(), so callers get a SummaryData without
            // catching anything from copy itself.
            return copy();
        }

        public SummaryData copy() {
            SummaryData bean = null;
            try {
                // Object.clone copies every field. If it ever throws, the stack trace is printed
                // and null is returned.
                bean = (SummaryData) super.clone();
            } catch (CloneNotSupportedException e) {
                // will not happen, the class implements Cloneable
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }

            return bean;
        }
    }
}
