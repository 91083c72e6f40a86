/*
 * Holds the sort and filter state for a list of fixed-deposit records as data-binding observables,
 * and notifies one OnFilterChangedListener whenever that state changes. The three sort buttons
 * share one scheme: a click sets its own observable to 0 or 1 and resets the other two to -1, so
 * at most one is active at a time. getSortType and getSelectedSort turn that state into the sort
 * key and its direction. showFilterPopup opens or closes a popup with two filter choices, and
 * keeps filterShowing at 1 while the popup is open and 0 otherwise.
 */
package com.pelviria.android.v3.fragment.licai.dcb.home;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.orhanobut.logger.Logger;
import com.pelviria.R;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.model.share.FinancePlanListDto;
import com.pelviria.databinding.InvestedDcbScreenBinding;

import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.view.ViewUtils;

/**
 * 描述：筛选工具类
 */
public class DCBProjectFilterHelper {

    private OnFilterChangedListener listener;
    public ObservableField<CharSequence> title;

    /**
     * Each sort observable is -1 when inactive, or 0 or 1 when it is the active key. Amount starts
     * active at 0, so the initial state reports sort type 0 with direction 0.
     */
    public ObservableInt amountSort = new ObservableInt(0);
    public ObservableInt profitSort = new ObservableInt(-1);
    public ObservableInt termSort = new ObservableInt(-1);

    /**
     * Set to 1 while the filter popup is open and to 0 otherwise; every path in this class that
     * closes the popup resets it.
     */
    public ObservableInt filterShowing = new ObservableInt(0);
    /**
     * This class only writes the strings "全部" and "未续投" here, and getFilterIndex and the popup
     * checkmarks compare against "全部".
     */
    public ObservableField<String> selectedFilter = new ObservableField<>("全部");
    /**
     * Direction of the active sort key, copied from whichever sort observable was clicked last.
     */
    public int selectedSort = 0;
    InvestedDcbScreenBinding binding;

    //----------------------view--------------
    PopupWindow popupWindow;
    PelviriaFragment fragment;
    FinancePlanListDto item;

    DCBProjectFilterHelper() {
    }

    /**
     * Returns 0 when the filter is "全部" and 1 for any other value.
     */
    public int getFilterIndex() {
        return "全部".equals(selectedFilter.get()) ? 0 : 1;
    }

    /**
     * Amount wins whenever it is not -1, giving type 0. Otherwise an active profit gives 1, then
     * an active term gives 2, and if all three are -1 the result falls back to 0.
     */
    public int getSortType() {
        int type = 0;
        //金额排序
        if (amountSort.get() == -1) {
            //利率排序
            if (profitSort.get() != -1) {
                type = 1;
            } else if (termSort.get() != -1) {
                //期限排序
                type = 2;
            }
        }
        return type;
    }

    public int getSelectedSort() {
        return selectedSort;
    }

    public void bind(PelviriaFragment fragment, FinancePlanListDto item) {
        this.fragment= fragment;
        this.item= item;
    }


    /**
     * Toggles the amount direction between 0 and 1. From the inactive -1 state it becomes 0,
     * whereas profit and term become 1 on their first click. For example, after sortByProfit the
     * amount value is -1, so one click on amount yields amountSort 0, selectedSort 0 and sort type
     * 0.
     */
    public void sortByAmount(View v) {
        if (amountSort.get() == 0) {
            amountSort.set(1);
        } else if (amountSort.get() == 1) {
            amountSort.set(0);
        } else {
            amountSort.set(0);
        }
        selectedSort = amountSort.get();
        profitSort.set(-1);
        termSort.set(-1);
        if (listener != null) {
            listener.onChanged();
        }
        new AnalyticsEvents.EventBuilder("我的定存宝页_排序item_点击").addProperty("位置", 2).send();
    }

    public void sortByProfit(View v) {
        if (profitSort.get() == 0) {
            profitSort.set(1);
        } else if (profitSort.get() == 1) {
            profitSort.set(0);
        } else {
            profitSort.set(1);
        }
        selectedSort = profitSort.get();
        amountSort.set(-1);
        termSort.set(-1);
        if (listener != null) {
            listener.onChanged();
        }
        new AnalyticsEvents.EventBuilder("我的定存宝页_排序item_点击").addProperty("位置", 1).send();
    }

    public void sortByTerm(View v) {
        if (termSort.get() == 0) {
            termSort.set(1);
        } else if (termSort.get() == 1) {
            termSort.set(0);
        } else {
            termSort.set(1);
        }
        selectedSort = termSort.get();
        amountSort.set(-1);
        profitSort.set(-1);
        if (listener != null) {
            listener.onChanged();
        }
        new AnalyticsEvents.EventBuilder("我的定存宝页_排序item_点击").addProperty("位置", 0).send();
    }

    /**
     * Works as a toggle: a click while the popup is showing only dismisses it. Otherwise it
     * inflates a fresh popup each time and sizes it to fill the screen below the anchor's top edge
     * plus 50dp. With the anchor at y=300px and 50dp equal to 100px, yPos is 400, so on a
     * 1920px-tall screen the popup is 1520px high and as wide as the screen.
     */
    public void showFilterPopup(View v) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        Logger.d((Object) "wholeClick");
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            filterShowing.set(0);
        } else {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int yPos = location[1];
            int offsetY = UiUtils.dpToPx(50);
            yPos += offsetY;
            View container = UiUtils.inflateView(R.layout.view_pupwindow_dcb_screen);
            View iv_whole = container.findViewById(R.id.iv_whole);
            View iv_no_investment = container.findViewById(R.id.iv_no_investment);
            // Marks the current choice; any value other than "全部" checks the second row.
            if (selectedFilter.get().equals("全部")) {
                iv_whole.setVisibility(View.VISIBLE);
                iv_no_investment.setVisibility(View.INVISIBLE);
            } else {
                iv_whole.setVisibility(View.INVISIBLE);
                iv_no_investment.setVisibility(View.VISIBLE);
            }
            // Clicking the background area closes the popup without changing the filter.
            container.findViewById(R.id.fl_bg).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                                filterShowing.set(0);
                            }
                        }
                    });
            // Each choice updates the filter, closes the popup and notifies the listener, even
            // when that choice was already selected.
            container.findViewById(R.id.ll_whole).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedFilter.set("全部");
                            filterShowing.set(0);
                            popupWindow.dismiss();
                            if (listener != null) {
                                listener.onChanged();
                            }
                            new AnalyticsEvents.EventBuilder("我的定存宝页_筛选全部_点击").send();
                        }
                    });
            container.findViewById(R.id.ll_no_investment).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedFilter.set("未续投");
                            filterShowing.set(0);
                            popupWindow.dismiss();
                            if (listener != null) {
                                listener.onChanged();
                            }
                            new AnalyticsEvents.EventBuilder("我的定存宝页_未续投_点击").send();
                        }
                    });
            int height = UiUtils.getScreenHeight() - yPos;
            int width = UiUtils.getScreenWidth();
            // The new window replaces the field's reference, and the click handlers above read
            // that field when they run.
            popupWindow = ViewUtils.showPopupWindow(container, v, width, height);
            // Any touch the window receives marks the popup as closed; returning false lets the
            // window handle the touch as usual.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    filterShowing.set(0);
                    return false;
                }
            });
            filterShowing.set(1);
        }
    }

    public void setListener(OnFilterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnFilterChangedListener {
        void onChanged();
    }
}
