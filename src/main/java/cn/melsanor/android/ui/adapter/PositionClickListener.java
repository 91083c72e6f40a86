package cn.melsanor.android.ui.adapter;

import android.view.View;

/**
 * 列表项目的点击事件
 */
public interface PositionClickListener {

    /**
     * 响应点击事件
     *
     * @param view 被点击的视图
     * @param position 点击的位置
     */
    void onItemClick(View view, int position);

}
