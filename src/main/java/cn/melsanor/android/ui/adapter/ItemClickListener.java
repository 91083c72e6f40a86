package cn.melsanor.android.ui.adapter;

import android.view.View;

/**
 * 列表项目的点击事件
 *
 * @param <D> 数据类
 */
public interface ItemClickListener<D> {

    /**
     * 响应数据对象的点击事件
     *
     * @param view 被点击的视图
     * @param data 点击的数据
     * @param position 点击的位置
     */
    void onItemClick(View view, D data, int position);

}
