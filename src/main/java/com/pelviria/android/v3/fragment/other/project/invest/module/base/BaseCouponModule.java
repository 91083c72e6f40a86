/*
 * Abstract fragment module that loads a paged coupon list through a request supplied by a
 * subclass, shows it in a dropdown popup, and exposes loading, hint and error state as
 * data-binding observables. onActivityCreated creates the observables, makes the module view open
 * the popup, and starts the first load. loadCoupons passes a callback to the request. On success
 * it hands parsing to handleResponse and updates the list footer; on failure or a local response
 * it shows a failure hint. Subclasses decide the request, response handling, header row, "no
 * coupon" display and applyCoupon, and every selection made in the popup ends in applyCoupon.
 */
package com.pelviria.android.v3.fragment.other.project.invest.module.base;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.view.listview.impl.SimpleLoadMoreListView;

import com.pelviria.R;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.fragment.PelviriaModuleFragment;
import com.pelviria.databinding.CouponModuleBinding;

public abstract class BaseCouponModule extends PelviriaModuleFragment {

    /**
     * Replaced each time the popup opens. onStop dismisses only the most recent one.
     */
    PopupWindow popupWindow;

    /**
     * Null until the popup is first shown, which is why the load callbacks check it before use.
     */
    protected SimpleLoadMoreListView listView;
    protected CouponListAdapter adapter;
    protected CouponModuleBinding binding;

    protected Coupon selectedCoupon;
    /**
     * loadCoupons(true) resets it to 1; nothing in this class increments it.
     */
    protected int pageIndex = 1;
    protected boolean hasMoreData = true;
    protected double amount = 0;//投标金额
    public boolean hasSelectedCoupon = true;// 是否选择优惠券
    public ObservableInt loadingVisibility;
    public ObservableField<Spanned> hintText;
    public ObservableBoolean errorVisible;
    /**
     * The coupon id that subclasses preselect when a response arrives.
     */
    protected long couponId;
    /**
     * Set by subclasses to the coupon used for the "best" hint and checks.
     */
    protected Coupon bestCoupon;

    public boolean loaded = false;
    /**
     * True from the start of loadCoupons until its success or failure callback runs.
     */
    private boolean loading = false;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = CouponModuleBinding.inflate(inflater);
        binding.setModule(this);
        binding.getRoot().setBackgroundColor(Color.WHITE);
        // Runs after the binding exists, so subclasses can reach its views.
        setupContentView();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The observables are created here and not in createContentView, so any code that uses
        // them must run after onActivityCreated.
        loadingVisibility = new ObservableInt(View.GONE);
        hintText = new ObservableField<>();
        errorVisible = new ObservableBoolean(false);

        getModuleView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens only when the list has items and ClickUtil allows the click; the
                // keyboard is then hidden so it does not cover the popup.
                if (ClickUtil.isClickAllowed() && adapter.getCount() > 0) {
                    showCouponPopup(v);
                    //隐藏键盘
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getModuleView().getWindowToken(), 0);
                }
            }
        });
        loadCoupons(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing here stops the popup window from staying on screen after the fragment stops.
        if (popupWindow!=null) {
            popupWindow.dismiss();
        }
    }

    protected abstract void setupContentView();

    protected abstract PelviriaV3APIRequest createCouponRequest();

    protected abstract void handleResponse(Object data);

    protected abstract void bindUnusedView(View view);

    protected abstract void showNoCoupon();

    protected abstract void applyCoupon(Coupon coupon);

    public abstract void onAmountChanged(double amount);

    /**
     * 加载优惠券列表
     */
    public void loadCoupons(boolean reset) {
        loadingVisibility.set(View.VISIBLE);
        loading = true;
        // A reset returns to page 1 and turns hasMoreData back on, so the first page replaces the
        // list instead of appending to it.
        if (reset) {
            pageIndex = 1;
            hasMoreData = true;
        }
        RestApi op = new RestApi() {

            @Override
            public void onLocalResponse(Object responseObject) {
                // A local response is treated like an error: loaded stays unchanged and the
                // failure hint is shown.
                if (listView != null) {
                    listView.onLoadFinished(false);
                }
                showLoadFailed();
            }

            @Override
            public void onAPIResponse(Object data) {
                // loaded becomes true on the first success and is never cleared in this class.
                loaded = true;
                loading = false;

                // handleResponse runs first so the footer below reflects any hasMoreData change
                // made by the subclass.
                handleResponse(data);
                if (listView != null) {
                    listView.onLoadFinished(true);
                    logInfo("", "onAPIResponse: hasMoreData " + hasMoreData);
                    listView.setLoadingFooterVisibility(hasMoreData);
                }
                loadingVisibility.set(View.GONE);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (listView != null) {
                    listView.onLoadFinished(false);
                }
                showLoadFailed();
            }

            @Override
            public boolean isActive() {
                return true;
            }
        };
        createCouponRequest().call(op);
    }

    private void showLoadFailed() {
        loading = false;
        // Writes only when the value differs, so observers are not notified without a change.
        if (loadingVisibility.get() != View.GONE) {
            loadingVisibility.set(View.GONE);
        }
        // Goes through setHintText, so no failure text is set while the fragment is detached;
        // errorVisible is still set.
        setHintText(CoreUtils.getHtml(R.string.coup_load_failed));
        errorVisible.set(true);
    }

    /**
     * 选择优惠券
     *
     * @param coupon
     */
    public void selectCoupon(Coupon coupon) {
        applyCoupon(coupon);
    }

    /**
     * 可用优惠券展示
     */
    public void showPopupMenu() {
        showCouponPopup(getModuleView());
    }


    /**
     * A new content view, list and popup are built on every call, so the header and the adapter
     * are attached again each time.
     */
    private void showCouponPopup(View anchor) {

        View contentView = getLayoutInflater().
                inflate(R.layout.view_popup_load_more_listview, null);
        listView = (SimpleLoadMoreListView) contentView.findViewById(R.id.listView);

        View topView = getLayoutInflater().inflate(R.layout.view_item_in_effect_coupon_list_do_not_use_coupon,
                listView, false);
        bindUnusedView(topView);
        listView.addHeaderView(topView);

        View footer = getLayoutInflater().inflate(R.layout.view_item_in_effect_coupon_list_do_not_use_coupon,
                listView, false);
        footer.findViewById(R.id.textViewName).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                applyCoupon(null);
            }
        });
        listView.setAdapter(adapter);
        listView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Drops below the anchor, moved up by the dp2 dimension so it overlaps the anchor's edge.
        popupWindow.showAsDropDown(anchor, 0, -getResources().getDimensionPixelSize(R.dimen.dp2));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // Position 0 is the header "don't use" row, so list items are shifted by one:
                // position 3 reads adapter item 2.
                if (position == 0) {
                    applyCoupon(null);
                } else {
                    try {
                        Coupon coupon = adapter.getItem(position - 1);
                        selectCoupon(coupon);
                    } catch (Exception e) {
                        logError(toString(), e.toString());
                    }
                }
            }
        });
    }


    /**
     * 加载中展示
     */

    public void refresh(View view) {
        // Clears the error state and the hint before a full reload from page 1.
        loadingVisibility.set(View.VISIBLE);
        errorVisible.set(false);
        setHintText(SpannedString.valueOf(""));
        loadCoupons(true);
    }

    protected void setHintText(Spanned text) {
        // Skipped while the fragment is detached, so a late callback cannot write hint text.
        if (isAdded()) {
            hintText.set(text);
        }
    }

    protected void hideLoadingAndShowNone() {
        loadingVisibility.set(View.GONE);
        showNoCoupon();
    }

    public long getSelectedId() {
        // Returns 0 when nothing is selected.
        return selectedCoupon != null ? selectedCoupon.getId() : 0;
    }

    public double getSelectedMinEffective() {
        return selectedCoupon != null ? selectedCoupon.getCouponMinEffective() : 0;
    }


    /**
     * 有无优惠券
     *
     * @return
     */
    public boolean hasCoupons() {
        // A null adapter counts as having no coupons.
        return adapter != null && adapter.getCount() > 0;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    /**
     * 当前选择的红包
     *
     * @return
     */
    public final Coupon getSelectedCoupon() {
        return selectedCoupon;
    }


    public boolean isLoading() {
        return loading;
    }
}
