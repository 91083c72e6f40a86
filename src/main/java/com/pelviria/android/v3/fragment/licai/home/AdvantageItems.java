/*
 * A list row that binds an ad image and a title through data binding, plus a static builder for
 * the fixed set of home ad images. executeBindings() produces the row data, inflate() creates the
 * binding and its observables, and onBind() copies each row's subtitle and image into them.
 */
package com.pelviria.android.v3.fragment.licai.home;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melsanor.android.ui.adapter.BindingItem;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.common.CommonItemData;
import com.pelviria.databinding.InvestBottomItemBinding;

import java.util.ArrayList;
import java.util.List;

public class AdvantageItems extends BindingItem {


    public ObservableField<String> title;

    public ObservableInt imageRes;

    /**
     * The three drawables that executeBindings() walks; its loop bound of 3 must match this
     * length.
     */
    static int[] adImageIds = new int[]{R.drawable.img_x_homepage_ad_a, R.drawable.img_x_homepage_ad_b, R.drawable.img_x_homepage_ad_c};

    /**
     * 获得首页广告图列表
     */
    public static List<CommonItemData> executeBindings() {
        List<CommonItemData> datas = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            CommonItemData commonItemData = new CommonItemData();
            commonItemData.source = adImageIds[i];
            datas.add(commonItemData);
        }
        return datas;
    }


    @Override
    public void inflate(LayoutInflater inflater, final ViewGroup container) {
        // onBind() writes into the observables created here, so inflate must run before any bind.
        binding = InvestBottomItemBinding.inflate(inflater, container, false);
        ((InvestBottomItemBinding) binding).setViewModel(this);
        title = new ObservableField<>();
        imageRes = new ObservableInt();
    }

    @Override
    public void onBind(Fragment f, Context context, Object data, int position) {
        CommonItemData item = (CommonItemData) data;
        title.set(item.getSubtitle());
        imageRes.set(item.source);
    }
}
