/*
 * Provides a four-option sort bar. Tapping any of the four rows highlights its text, sets arrow
 * icons and reports (selectedIndex, sortOrder) to the listener. Option 0 is a plain default with
 * no arrow. Options 1 to 3 flip sortOrder between 0 and 1 on repeated taps, and start at 0 with
 * the down arrow when first chosen. The arrow Drawables are static, so every instance shares them.
 * The label text comes from one of two static arrays through setDefaultLabels or setAltLabels.
 */
package com.pelviria.android.v3.fragment.lend.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;

public class ItemLendSelectorView extends FrameLayout {
  /**
   * Index i of each array goes to selectorText(i+1), so both arrays need exactly four entries.
   */
  public static final String[] sortLabels = new String[]{"默认", "利率", "期限", "剩余金额"};
  public static final String[] sortLabelsAlt = new String[]{"默认", "年回报率", "剩余期限", "购买价格"};

  /**
   * These are created once when the class loads and shared by all instances. The same Drawable
   * object can be attached to several TextViews at once.
   */
  public static final Drawable iconOrderNone = UiUtils.getDrawable(R.drawable.icon_order_default);
  public static final Drawable iconOrderUp =
      UiUtils.getDrawable(R.drawable.icon_order_birth);
  public static final Drawable iconOrderDown =
      UiUtils.getDrawable(R.drawable.icon_order_descending);

  TextView selectorText1;
  TextView selectorText2;
  TextView selectorText3;
  TextView selectorText4;

  private OnSortChangeListener selectListener;
  /**
   * Holds 0 to 3, matching the four rows; it starts at 0 because option 0 is highlighted
   * initially.
   */
  private int selectedIndex = 0;
  /**
   * Holds 1 or 0. Starting at 1 means the first tap on options 1 to 3 flips it to 0.
   */
  private int sortOrder = 1;

  public ItemLendSelectorView(Context context) {
    super(context);

    initView();
  }

  public ItemLendSelectorView(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView();
  }

  public ItemLendSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initView();
  }

  void initView() {
    final View v = UiUtils.inflateView(R.layout.item_lend_selector);
    addView(v);

    // setCompoundDrawables draws with each Drawable's existing bounds, and a Drawable starts with
    // empty bounds. Without these calls the arrows would not appear.
    iconOrderNone.setBounds(0, 0, iconOrderNone.getMinimumWidth(), iconOrderNone.getMinimumHeight());
    iconOrderUp.setBounds(0, 0, iconOrderUp.getMinimumWidth(), iconOrderUp.getMinimumHeight());
    iconOrderDown.setBounds(0, 0, iconOrderDown.getMinimumWidth(), iconOrderDown.getMinimumHeight());

    selectorText1 = (TextView) v.findViewById(R.id.tv_selector_1);
    selectorText2 = (TextView) v.findViewById(R.id.tv_selector_2);
    selectorText3 = (TextView) v.findViewById(R.id.tv_selector_3);
    selectorText4 = (TextView) v.findViewById(R.id.tv_selector_4);

    // Only option 0 is highlighted at start; the other texts keep the color given by the layout.
    final int last_selected_color = Color.parseColor("#41508A");
    selectorText1.setTextColor(last_selected_color);

    v.findViewById(R.id.ll_select_1).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Option 0 never flips sortOrder. Arriving from another option resets it to 1, so this
        // option always reports (0, 1).
        if (selectedIndex != 0) {
          sortOrder = 1;
        }
        selectedIndex = 0;
        selectorText1.setTextColor(last_selected_color);
        selectorText2.setTextColor(UiUtils.getColor(R.color.black_30));
        // All three arrows are cleared because the default option shows no direction.
        selectorText2.setCompoundDrawables(null, null, iconOrderNone, null);
        selectorText3.setTextColor(UiUtils.getColor(R.color.black_30));
        selectorText3.setCompoundDrawables(null, null, iconOrderNone, null);
        selectorText4.setTextColor(UiUtils.getColor(R.color.black_30));
        selectorText4.setCompoundDrawables(null, null, iconOrderNone, null);

        if (selectListener != null) {
          selectListener.onSortChanged(selectedIndex, sortOrder);
        }
      }
    });

    v.findViewById(R.id.ll_select_2).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        selectorText1.setTextColor(UiUtils.getColor(R.color.black_30));
        selectorText3.setTextColor(UiUtils.getColor(R.color.black_30));
        selectorText4.setTextColor(UiUtils.getColor(R.color.black_30));
        selectorText2.setTextColor(last_selected_color);

        // Trace: from option 0, the first tap here resets sortOrder to 1, flips it to 0, shows the
        // down arrow and reports (1, 0). A second tap flips to 1 with the up arrow, and a third
        // tap goes back to 0.
        if (selectedIndex != 1) {
          sortOrder = 1;
        }
        selectedIndex = 1;

        if (sortOrder == 1) {
          sortOrder = 0;

          selectorText2.setCompoundDrawables(null, null, iconOrderDown, null);
        } else {
          sortOrder = 1;

          selectorText2.setCompoundDrawables(null, null, iconOrderUp, null);
        }
        // selectorText1 never gets an icon, so only the other two sortable rows are cleared.
        selectorText3.setCompoundDrawables(null, null, iconOrderNone, null);
        selectorText4.setCompoundDrawables(null, null, iconOrderNone, null);

        if (selectListener != null) {
          selectListener.onSortChanged(selectedIndex, sortOrder);
        }
      }
    });

    // Uses the same flip logic as option 1, for index 2.
    v.findViewById(R.id.ll_select_3).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        selectorText3.setTextColor(last_selected_color);
        selectorText1.setTextColor(UiUtils.getColor(R.color.black_30));
        selectorText2.setTextColor(UiUtils.getColor(R.color.black_30));
        selectorText4.setTextColor(UiUtils.getColor(R.color.black_30));

        if (selectedIndex != 2) {
          sortOrder = 1;
        }
        selectedIndex = 2;

        if (sortOrder == 1) {
          sortOrder = 0;

          selectorText3.setCompoundDrawables(null, null, iconOrderDown, null);
        } else {
          sortOrder = 1;

          selectorText3.setCompoundDrawables(null, null, iconOrderUp, null);
        }
        selectorText2.setCompoundDrawables(null, null, iconOrderNone, null);
        selectorText4.setCompoundDrawables(null, null, iconOrderNone, null);

        if (selectListener != null) {
          selectListener.onSortChanged(selectedIndex, sortOrder);
        }
      }
    });

    // Uses the same flip logic again, for index 3.
    v.findViewById(R.id.ll_select_4).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        selectorText4.setTextColor(last_selected_color);
        selectorText1.setTextColor(UiUtils.getColor(R.color.black_30));
        selectorText2.setTextColor(UiUtils.getColor(R.color.black_30));
        selectorText3.setTextColor(UiUtils.getColor(R.color.black_30));

        if (selectedIndex != 3) {
          sortOrder = 1;
        }
        selectedIndex = 3;

        if (sortOrder == 1) {
          sortOrder = 0;

          selectorText4.setCompoundDrawables(null, null, iconOrderDown, null);
        } else {
          sortOrder = 1;

          selectorText4.setCompoundDrawables(null, null, iconOrderUp, null);
        }
        selectorText2.setCompoundDrawables(null, null, iconOrderNone, null);
        selectorText3.setCompoundDrawables(null, null, iconOrderNone, null);

        if (selectListener != null) {
          selectListener.onSortChanged(selectedIndex, sortOrder);
        }
      }
    });
  }

  /**
   * The texts are set only here or in setAltLabels. Until one of them is called, each row shows
   * whatever its layout defines.
   */
  public void setDefaultLabels() {
    selectorText1.setText(sortLabels[0]);
    selectorText2.setText(sortLabels[1]);
    selectorText3.setText(sortLabels[2]);
    selectorText4.setText(sortLabels[3]);
  }

  public void setAltLabels() {
    selectorText1.setText(sortLabelsAlt[0]);
    selectorText2.setText(sortLabelsAlt[1]);
    selectorText3.setText(sortLabelsAlt[2]);
    selectorText4.setText(sortLabelsAlt[3]);
  }

  /**
   * The view holds one listener, and a new call replaces the previous one. Passing null is allowed
   * because every click handler checks for null.
   */
  public void setItemLendSelectorViewListener(OnSortChangeListener listener) {
    this.selectListener = listener;
  }

  /**
   * selectedIndex is 0 to 3. sortOrder is 0 while the down arrow shows, and 1 while the up arrow
   * shows or when option 0 is selected.
   */
  public interface OnSortChangeListener {
    public void onSortChanged(int selectedIndex, int sortOrder);
  }
}
