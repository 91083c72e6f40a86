/*
 * Holds one transaction type filter choice: display name, icon drawable, request id and a mutable
 * checked flag. defaultOptions builds a new list of eight new options on each call, with 全部 (id 0)
 * first and checked. The fragment's click logic treats index 0 as the all option, so that order
 * must stay. Ids 6 and 7 are not used.
 */
package com.pelviria.android.v3.fragment.asset.account.history;

import com.pelviria.R;

import java.util.ArrayList;
import java.util.List;

public class TypeOption {
    public String name;
    public int iconRes;
    /**
     * Flipped by taps in the filter grid; the three-argument constructor leaves it false.
     */
    public boolean checked = false;
    public int id;

    public TypeOption(String name, int id, int iconRes) {
        this.name = name;
        this.id = id;
        this.iconRes = iconRes;
    }

    public TypeOption(String name, int id, int iconRes, boolean checked) {
        this.name = name;
        this.id = id;
        this.iconRes = iconRes;
        this.checked = checked;
    }

    public static List<TypeOption> defaultOptions() {
        List<TypeOption> list = new ArrayList<>();
        list.add(new TypeOption("全部", 0, R.drawable.selector_opt_icon_all, true));
        list.add(new TypeOption("充值", 1, R.drawable.selector_opt_icon_recharge));
        list.add(new TypeOption("提现", 2, R.drawable.selector_opt_icon_withdraw));
        list.add(new TypeOption("出借", 3, R.drawable.selector_opt_icon_invest));
        list.add(new TypeOption("回收利息", 4, R.drawable.selector_opt_icon_rates));
        list.add(new TypeOption("回收本金", 5, R.drawable.selector_opt_icon_capital));
        list.add(new TypeOption("活动奖励", 8, R.drawable.selector_opt_icon_gift));
        list.add(new TypeOption("其他", 9, R.drawable.selector_opt_icon_other));

        return list;
    }
}
