/*
 * Abstract fragment module that shows coupons in a popup anchored to the bottom of the screen and
 * switches the inline area among list, hint and empty states. onActivityCreated builds the
 * observables and a CouponAdapter. An item click selects that coupon, and the "more" click asks
 * the subclass for mode 2. A click on the module view updates the adapter with getInvestAmount,
 * opens the popup when there are items, then asks for mode 1. requestCoupons runs the subclass
 * request and passes the result to handleCouponResponse. Selections go through onCouponSelected to
 * the adapter's selection and the subclass's useCoupon, and hasSelection mirrors whether a coupon
 * is chosen.
 */
package com.pelviria.android.v3.fragment.other.project.invest.module.base;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.DeviceInfo;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.fragment.PelviriaModuleFragment;
import com.pelviria.databinding.CouponModuleNewBinding;

public abstract class BaseNewCouponModule extends PelviriaModuleFragment {

    protected CouponAdapter adapter;

    private PopupWindow popupWindow;
    private RecyclerView recyclerView;

    /**
     * showList, showHint and showEmpty each make exactly one of listVisibility, hintVisibility and
     * emptyVisibility visible.
     */
    public ObservableInt listVisibility;//展示RecycleView
    public ObservableInt hintVisibility;//展示状态标记
    public ObservableInt emptyVisibility;//空
    public ObservableInt loadingVisibility;

    public ObservableField<Spanned> emptyText;//空文字提示
    public ObservableBoolean errorVisible;// 加载失败

    public ObservableField<Spanned> hintText;
    public ObservableBoolean hintVisible;
    public ObservableBoolean hasSelection;

    /**
     * Only read in this class, by getSelectedCouponId; it is never assigned here.
     */
    public Coupon selectedCoupon;
    /**
     * Becomes true on the first successful response and is never cleared here.
     */
    public boolean hasData = false;
    public boolean loading = false;


    /**
     * Reset to 1 by requestCoupons(true); nothing here increments it.
     */
    protected int pageIndex = 1;
    protected CouponModuleNewBinding binding;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = CouponModuleNewBinding.inflate(inflater);
        binding.setModule(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listVisibility = new ObservableInt(View.GONE);
        hintVisibility = new ObservableInt(View.GONE);

        // Starts in the empty state with loading visible, until the first response or failure
        // changes it.
        emptyVisibility = new ObservableInt(View.VISIBLE); // 空
        loadingVisibility = new ObservableInt(View.VISIBLE);//加载中
        emptyText = new ObservableField<>();
        errorVisible = new ObservableBoolean(false);

        hintText = new ObservableField<>();
        hintVisible = new ObservableBoolean(false);
        hasSelection = new ObservableBoolean(false);

        adapter = new CouponAdapter(getContext());
        adapter.setOnItemClickListener(new CouponAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter resolves the clicked position to a coupon, and selection then
                // updates the adapter's mark, the subclass and hasSelection.
                Coupon coupon = adapter.getCoupon(position);
                onCouponSelected(coupon, position);
                dismissPopup();
            }

            @Override
            public void onMoreClick(View viw) {
                // Mode 2 is the request for more coupons; what each mode loads is up to the
                // subclass.
                loadCouponsByMode(2);
            }
        });

        getModuleView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    // The adapter is updated with the current invest amount before its item count
                    // decides whether the popup opens.
                    adapter.updateByAmount(getInvestAmount());
                    if (adapter != null && adapter.getItemCount() > 0) {
                        // showPopup itself calls loadCouponsByMode(0), so a click that opens the
                        // popup asks for mode 0 and then mode 1.
                        showPopup();
                        //隐藏键盘
                        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(getModuleView().getWindowToken(), 0);
                    }
                    // Runs on every allowed click, whether or not the popup opened.
                    loadCouponsByMode(1);
                }
            }
        });

        requestCoupons(true);
    }


    protected abstract PelviriaV3APIRequest createCouponRequest();

    protected abstract double getInvestAmount();

    protected abstract void useCoupon(Coupon coupon);

    protected abstract void handleCouponResponse(Object data);

    public abstract void loadCouponsByMode(int mode);

    public abstract void setAmount(double amount);


    public void requestCoupons(boolean reset) {
        loadingVisibility.set(View.VISIBLE);
        loading = true;
        if (reset) {
            pageIndex = 1;
        }
        // Unlike BaseCouponModule, no more-data flag or list footer is tracked here; paging is
        // left to the subclass.
        createCouponRequest().call(new RestApi() {
            @Override
            public void onLocalResponse(Object responseObject) {
                // A local response is handled like an error.
                onLoadFailed();
            }

            @Override
            public void onAPIResponse(Object data) {
                hasData = true;
                loading = false;

                handleCouponResponse(data);
                loadingVisibility.set(View.GONE);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                onLoadFailed();
            }

            @Override
            public boolean isActive() {
                return true;
            }
        });
    }


    private void dismissPopup() {
        // Called only from handlers inside the popup or from clicks on the adapter, which is
        // attached only to the popup's list, so popupWindow already exists by then.
        popupWindow.dismiss();
    }


    private void onLoadFailed() {
        loading = false;
        if (loadingVisibility.get() != View.GONE) {
            loadingVisibility.set(View.GONE);
        }
        // The failure message goes into emptyText, not hintText.
        emptyText.set(UiUtils.getHtml(R.string.coup_load_failed));
        errorVisible.set(true);
    }

    public void onRefreshClick(View view) {
        // The refresh is throttled by ClickUtil. It clears the error state and then reloads from
        // page 1.
        if (ClickUtil.isClickAllowed()) {
            loadingVisibility.set(View.VISIBLE);
            errorVisible.set(false);
            emptyText.set(UiUtils.fromHtml(""));
            requestCoupons(true);
        }
    }


    public void showList() {
        emptyVisibility.set(View.GONE);
        hintVisibility.set(View.GONE);
        listVisibility.set(View.VISIBLE);
    }


    public void showHint(Spanned text, boolean isSelected) {
        emptyVisibility.set(View.GONE);
        hintVisibility.set(View.VISIBLE);
        listVisibility.set(View.GONE);
        hintText.set(text);
        // hintVisible follows the isSelected flag, separately from hintVisibility.
        this.hintVisible.set(isSelected);
    }

    public void showEmpty() {
        emptyVisibility.set(View.VISIBLE);
        hintVisibility.set(View.GONE);
        listVisibility.set(View.GONE);
        emptyText.set(CoreUtils.getHtml(R.string.coupon_null));
    }


    /**
     * 弹出优惠券列表
     */
    public void showPopup() {
        // Does nothing when the fragment is detached, because the window and inflater come from
        // the activity.
        if (getActivity() == null) {
            return;
        }
        // The popup is built once and reused, so the handlers and the list sizing below are set up
        // only on the first call.
        if (popupWindow == null) {
            View contentView = getLayoutInflater().
                    inflate(R.layout.coupon_module_new_popup_listview, null);
            View pop_close = contentView.findViewById(R.id.coupon_pop_close);
            pop_close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopup();
                }
            });
            View textNull = contentView.findViewById(R.id.coupon_choose_null);
            textNull.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing "none" passes position -1, which onCouponSelected turns into a
                    // cleared adapter selection.
                    onCouponSelected(null, -1);
                    dismissPopup();
                }
            });
            recyclerView = (RecyclerView) contentView.findViewById(R.id.recycle_view);
            // The list height is 70% of the screen height, e.g. 1920 px gives 1344 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) (DeviceInfo.getScreenHeight(getContext()) * 0.7));
            recyclerView.setLayoutParams(params);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);

            popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setAnimationStyle(R.style.PopWindowAnimation);
            //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full opacity, undoing the 0.5 dimming applied when the popup was
                    // shown.
                    DeviceInfo.setBackgroundAlpha(getActivity(), 1f);
                }
            });
        }
        // Shown at the bottom of the activity's decor view, the background is dimmed to half, and
        // mode 0 is requested on every showing.
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        DeviceInfo.setBackgroundAlpha(getActivity(), 0.5f);
        loadCouponsByMode(0);
    }


    /**
     * 弹窗选择优惠券后更新选中状态
     *
     * @param coupon
     * @param position
     **/
    public void onCouponSelected(Coupon coupon, int position) {
        if (coupon == null) {
            // -1 for both the id and the position clears the adapter's selection mark.
            adapter.selectCouponAt(-1, -1);
            useCoupon(null);
            hasSelection.set(false);

        } else {
            adapter.selectCouponAt(coupon.getId(), position);
            useCoupon(coupon);
            hasSelection.set(true);
        }

    }

    public long getSelectedCouponId() {
        // Returns 0 when nothing is selected.
        return selectedCoupon != null ? selectedCoupon.getId() : 0;
    }


    public void onCouponChanged(Coupon coupon) {
        // Passes the coupon straight to the subclass without updating the adapter's selection or
        // hasSelection.
        useCoupon(coupon);
    }
}
