/*
 * Shows today's profit as a pie chart with three product slices, each with its own value label.
 * createContent binds the layout and creates panelVisibility, which starts as GONE. It then hands
 * the fragment to the binding, so the layout can observe panelVisibility and call hidePanel or
 * showPanel. onActivityCreated builds a partly coloured prompt label, reads a Finance.Profit
 * through getProjectDetail, and fills the chart and labels from its todayDetail items.
 * createArguments packs raw bytes under the "projectDetail" key.
 */
package com.pelviria.android.v3.fragment.asset.account;

import android.databinding.ObservableInt;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.view.text.widget.LinkTextView;

import com.pelviria.R;
import com.pelviria.databinding.TodayProfileDetailFragmentBinding;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.model.user.Finance;

public class TodayProfileDetailFragment extends PelviriaFragment{

    private static final String PROFILE_TAG="todayProfile";


    /**
     * Public so the bound layout can read it. Because it is an ObservableInt, each set() call
     * updates the views bound to it.
     */
    public ObservableInt panelVisibility;
    TodayProfileDetailFragmentBinding binding;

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
    protected boolean isPullToRefreshAvailable() {
        // Pull-to-refresh is turned off; the figures are read only once, in onActivityCreated.
        return false;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = TodayProfileDetailFragmentBinding.inflate(inflater);
        // panelVisibility must be created before setFragment, so the binding never sees it as
        // null.
        panelVisibility=new ObservableInt(View.GONE);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String clickText=getResString(R.string.show_click_text);
        // The colour covers characters 0 up to clickText.length(), and content puts clickText
        // first. Only the leading click text is styled, and the show_desc text after it stays
        // plain.
        LinkTextView.LinkSpec[] links = { new LinkTextView.LinkSpec().setColor(getResColor(R.color.gray_medium_text)).setRange(0, clickText.length()) };
        String content=clickText+getResString(R.string.show_desc);
        binding.profileLabel.setLinksWithoutMovement(content, links);
        //收益和收益详细数据
        Finance.Profit projectDetail = getProjectDetail(Finance.Profit.class);
        double today=projectDetail.getToday();
        Finance.TodayDetailItem[] todayDetails=projectDetail.getTodayDetail();

        // Slot 0 is wyb, 1 is dcb and 2 is yxd, in the same order as strValues, so each slice
        // lines up with its title.
        double[] values=new double[3];
        String wyb=getResString(R.string.mine_profile_wyb_title);
        String dcb=getResString(R.string.mine_profile_dcb_title);
        String yxd=getResString(R.string.mine_profile_yxd_title);
        String[] strValues={wyb,dcb,yxd};
        //没有收益或收益数据==null，所有加载默认值
        if (projectDetail.getToday()<0.0001 || todayDetails==null || todayDetails.length==0){
            // Today's profit below 0.0001, which includes zero and negatives, or a null or empty
            // detail array, zeroes every slice and label. today itself is still passed to the
            // chart unchanged.
            for (int i=0;i<3;i++){
                values[i]=0.00;
            }
            binding.pieView.setData(values,today,strValues);
            //初始化显示产品收益
            binding.wybValue.setText("0.00");
            binding.dcbValue.setText("0.00");
            binding.yxtValue.setText("0.00");
        }else {
            // Each item's trimmed product name is compared with the three title strings. Names
            // matching none are ignored and leave that slot at zero, and a later item with the
            // same name overwrites both the slot and its label.
            for (Finance.TodayDetailItem detail : todayDetails) {
                String productName = detail.getProductName();
                if (wyb.equals(productName.trim())) {
                    values[0] = detail.getProfit();
                    //初始化显示产品收益
                    binding.wybValue.setText(formatMoney(detail.getProfit()));
                } else if (dcb.equals(productName.trim())) {
                    values[1] = detail.getProfit();
                    //初始化显示产品收益
                    binding.dcbValue.setText(formatMoney(detail.getProfit()));
                } else if (yxd.equals(productName.trim())) {
                    values[2] = detail.getProfit();
                    //初始化显示产品收益
                    binding.yxtValue.setText(formatMoney(detail.getProfit()));
                }
            }
            binding.pieView.setData(values, today, strValues);
        }

    }

    /**
     * Called from the layout with the clicked view, which is ignored; hides the panel by setting
     * panelVisibility back to GONE.
     */
    public void hidePanel(View view){
        panelVisibility.set(View.GONE);
    }

    public void showPanel(View view){
        panelVisibility.set(View.VISIBLE);
    }



    public static Bundle createArguments(byte[] projectDet) {
        Bundle args = new Bundle();
        // Stores the given bytes under the "projectDetail" key in a new Bundle.
        args.putByteArray("projectDetail", projectDet);
        return args;
    }
}
