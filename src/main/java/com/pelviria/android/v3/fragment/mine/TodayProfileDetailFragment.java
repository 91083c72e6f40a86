/*
 * Shows today's profit as a breakdown by product. It reads the Profit record, maps each detail
 * item to one of four fixed slots by product name, and turns each item's profit into a percentage
 * of the day's total, rounded to two decimals. The results go to PieView together with the
 * formatted total and the four slot titles, and each slot's amount goes into its text field. A
 * description panel is shown or hidden by the open and close clicks, and opening it reports a
 * statistics event. prepareArgs packs the raw project bytes under "projectDetail".
 */
package com.pelviria.android.v3.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.view.text.widget.LinkTextView;

import com.pelviria.R;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.model.user.Finance;

import java.math.BigDecimal;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class TodayProfileDetailFragment extends PelviriaFragment {
    @ViewById(R.id.pie_view)
    PieView mPieView;

    @ViewById(R.id.today_desc_container)
    ViewGroup mDescContainer;

    @ViewById(R.id.desc_open)
    PelviriaTextView mOpenDesc;

    @ViewById(R.id.wyb_value)
    PelviriaTextView mWYBValue;

    @ViewById(R.id.dcb_value)
    PelviriaTextView mDCBValue;

    @ViewById(R.id.yxt_value)
    PelviriaTextView mYXTValue;

    @ViewById(R.id.yesx_value)
    PelviriaTextView mYESXValue;
    private static final String ARGS_TODAY_PROFILE = "todayProfile";

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.today_profile_detail_fragment, container, false);
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.mine_profile_title);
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String showText = getStringSafe(R.string.show_click_text);
        // The link colour covers only the length of the click prompt, because that range is taken
        // before the description text is appended.
        LinkTextView.LinkSpec[] entries = new LinkTextView.LinkSpec[] { new LinkTextView.LinkSpec().setColor(getColorSafe(R.color.gray_medium_text))
                .setRange(0, showText.length()) };

        showText += getStringSafe(R.string.show_desc);

        mOpenDesc.setLinksWithoutMovement(showText, entries);

        Finance.Profit profit = getProjectDetail(Finance.Profit.class);
        String money = formatMoneyPlain(profit.getToday());
        Finance.TodayDetailItem[] percents = profit.getTodayDetail();

        // The slot order (WYB, DCB, YXT, YESX) must match dataTipStrings and PieView's four
        // colours.
        double[] p = new double[4];
        String wybString = getStringSafe(R.string.mine_profile_wyb_title);
        String dcbString = getStringSafe(R.string.mine_profile_dcb_title);
        String yxtString = getStringSafe(R.string.mine_profile_yxd_title);
        String yesxString = getStringSafe(R.string.mine_profile_yesx_title);
        String[] dataTipStrings = new String[] { wybString, dcbString, yxtString, yesxString };
        // A zero total or missing details leaves every share at 0, so PieView stays in its empty
        // grey-ring state and every field shows "0.00".
        if (profit.getToday() == 0 || percents == null || percents.length == 0) {
            for (int i = 0; i < 4; i++) {
                p[i] = 0;
            }
            mPieView.setPercent(p, money, dataTipStrings);
            mWYBValue.setText("0.00");
            mDCBValue.setText("0.00");
            mYXTValue.setText("0.00");
            mYESXValue.setText("0.00");
        } else {
            int len = percents.length;
            // money is parsed back as a double here and inside PieView, so formatMoneyPlain's
            // output has to be a plain decimal number.
            Double totalProfile = Double.parseDouble(money);
            for (int i = 0; i < len; i++) {

                Finance.TodayDetailItem item = percents[i];
                // Each share is the item's profit over the day's total. For example, 30 of 120
                // gives 25.0, and 40 of 120 gives 33.333…, rounded half-up to 33.33.
                Double percent = item.getProfit() / totalProfile * 100;
                BigDecimal b = new BigDecimal(percent);
                percent = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                String productName = item.getProductName();
                // Names are compared after trimming. An item matching none of the four titles is
                // dropped, and a repeated name overwrites the earlier value in its slot.
                if (wybString.equals(productName.trim())) {
                    p[0] = percent;
                    mWYBValue.setText(formatMoney(item.getProfit()));
                } else if (dcbString.equals(productName.trim())) {
                    p[1] = percent;
                    mDCBValue.setText(formatMoney(item.getProfit()));
                } else if (yxtString.equals(productName.trim())) {
                    p[2] = percent;
                    mYXTValue.setText(formatMoney(item.getProfit()));
                } else if (yesxString.equals(productName.trim())) {
                    p[3] = percent;
                    mYESXValue.setText(formatMoney(item.getProfit()));
                }

            }
            mPieView.setPercent(p, money, dataTipStrings);

        }
    }

    @Click(R.id.desc_close)
    public void closeClick(View view) {
        // Only visibility is toggled; the panel's contents stay as they were.
        mDescContainer.setVisibility(View.GONE);
    }

    @Click(R.id.desc_open)
    public void showClick(View view) {
        mDescContainer.setVisibility(View.VISIBLE);
        PelviriaAppStatisticsCollector.getInstance().notifyEvent("today_profile_desc_click", "today_profile_desc_click_inc");
    }

    public static Bundle prepareArgs(byte[] project) {

        // The byte array is stored under "projectDetail", not under ARGS_TODAY_PROFILE.
        Bundle bundle = new Bundle();
        bundle.putByteArray("projectDetail", project);
        return bundle;

    }
}
