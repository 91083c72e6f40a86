/*
 * Presents a list of coupons for one appointment, lets the user pick one and reports the pick to a
 * listener before closing. Each constructor builds the same content through initView().
 * setAppointment() then fills the adapter, and show() attaches the view to a fragment. An item tap
 * or the cancel area ends in dismiss(). The fragment field is set only by show(), so dismiss()
 * does nothing until show() has succeeded.
 */
package com.pelviria.android.v3.fragment.licai.dcb.reinvest.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.melsanor.android.core.CoreUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.adapter.ChoosePreOfferAdapter;
import com.pelviria.android.v3.fragment.other.project.invest.module.base.CouponBean;
import com.pelviria.android.v3.model.product.Appointment;

import java.util.List;

/**
 * Coupon picker shown as a prompt view inside a PelviriaFragment. It is added with show() and removed
 * by this view's tag in dismiss().
 */
public class CouponChooserView extends FrameLayout{


    public CouponChooserView(Context context) {
        super(context);
        initView();
    }

    public CouponChooserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CouponChooserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    RecyclerView recyclerView;
    FrameLayout  cancelView;

    ChoosePreOfferAdapter adapter;

    /**
     * Inflates through UiUtils rather than the constructor's context and starts the adapter with
     * no data, so items appear only after setAppointment().
     */
    public void initView(){
        View contentView = UiUtils.inflateView(R.layout.view_choose_per_offer_dialog);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv);
        cancelView = (FrameLayout) contentView.findViewById(R.id.cancel);
        adapter = new ChoosePreOfferAdapter(null, recyclerView);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(CoreUtils.getContext());
        recyclerView.setLayoutManager(manager);
        addView(contentView);
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Logger.d("position:" +position);
                // The tapped position is looked up in the adapter's displayList.
                CouponBean bean = CouponChooserView.this.adapter.displayList.get(position);
                // Type 3 expands the list in place and type 4 is ignored, and both leave the view
                // open. Type 1 and every other type behave the same: the listener gets the bean
                // and the view closes.
                if(bean.couponType == 3){//更多
                    Logger.d("点击展开更多");
                    CouponChooserView.this.adapter.refreshSelection();
                }else if(bean.couponType == 4){//加息金额 不作处理
                    Logger.d("点击增加出借金额  不做处理");

                }else if(bean.couponType == 1){//专项加息
                    Logger.d("点击专项加息");
                    if(selectionListener != null){
                        // couponDayNum and couponRate are passed as the constants 1 and 2.0
                        // whichever coupon was tapped; only bean carries the coupon's own data.
                        selectionListener.onSelected(1L,2.0,bean);
                    }
                    dismiss();
                }else{//非专项加息  具体的券
                    Logger.d("点击优惠劵");
                    if(selectionListener != null){
                        selectionListener.onSelected(1L,2.0,bean);
                    }
                    dismiss();
                }
            }
        });

    }


    /**
     * Reads both the coupon list and the default coupon from appointment.couponResp.
     * getCouponBean() must return a coupon, since its id is read directly. exceptAmount is handed
     * to the adapter unchanged.
     */
    public void setAppointment(Appointment appointment,double exceptAmount){
        List<CouponBean> list = appointment.couponResp.list;
        long defaultId = appointment.couponResp.getCouponBean().getId();

        adapter.setCoupons(list,exceptAmount,defaultId);


    }


    public interface OnSelectionClickListener{
        /**
         *
         * @param couponDayNum
         * @param couponRate 选择券的额外加息
         * @param couponBean 选择券对象
         */
        void onSelected(long couponDayNum,double couponRate,CouponBean couponBean);
    }

    private OnSelectionClickListener selectionListener = null;



    private PelviriaFragment fragment;

    public void show(PelviriaFragment fragment, String tag){
        // A missing or detached fragment leaves the view unattached and the fragment field unset.
        if(fragment == null || fragment.isDetached()){
            return;
        }
        this.fragment = fragment;
        fragment.addPromptView(this,tag);
    }

    public void dismiss(){
        if(fragment != null){
            // Removal looks up this view's own tag, not the tag argument given to show(), so the
            // two must match for the view to be found.
            fragment.removePromptViewsByTag((String) getTag());
        }
    }

    public void setOnSelectionClickListener(OnSelectionClickListener listener){
        // The listener is optional; with none set, a pick still closes the view.
        this.selectionListener = listener;
    }
}
