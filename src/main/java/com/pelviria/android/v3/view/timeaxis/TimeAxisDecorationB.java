/*
 * Draws the same left-side timeline as the A variant: a dot near the top of each visible row,
 * colored from each row's Boolean tag. It also draws the segment below the last visible row, so
 * the axis runs past the final dot to the bottom of that row. Rows get no extra space, and one
 * Paint is shared by all rows, so an untagged row keeps the previous color.
 */
package com.pelviria.android.v3.view.timeaxis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;

/**
 * 左侧时间轴样式，每一项下方都画线
 */
public class TimeAxisDecorationB extends RecyclerView.ItemDecoration {
    /**
     * 时间轴画笔
     */
    private Paint paint =new Paint();
    /**
     * 半径
     */
    private int radius;
    /**
     * 圆/线的 X坐标
     */
    private int centerX;

    /**
     * centerX is converted from 20dp, while the radius of 10 and the stroke width of 4 are raw
     * pixels, so the dot and line scale differently from the x position across densities.
     */
    public TimeAxisDecorationB(Context context) {
        paint.setColor(Color.RED);
        //线宽
        paint.setStrokeWidth(4f);
        centerX = UiUtils.dpToPx(20);
        radius =10;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(0, 0, 0,0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        //可见子项数量
        int lastItem =parent.getChildCount();
        for (int position =0;position<lastItem;position++){
            View childAt = parent.getChildAt(position);
            //圆心的Y坐标：当前view的top+15dp
            float cy =childAt.getTop()+ UiUtils.dpToPx(15);

            Object tag= childAt.getTag();
            if (tag!=null){
                if ((boolean) tag){
                    paint.setColor(UiUtils.getColor(R.color.other_e));
                }else {
                    paint.setColor(UiUtils.getColor(R.color.other_f));
                }
            }
            //画实心圈
            c.drawCircle(centerX,cy,radius,paint);

            //除了第一个、线的起点是：圆心的头部   线的终点是：当前view的top
            if (position!=0){
                // Nothing is drawn above the first visible row, so the axis starts at its dot.
                c.drawLine(centerX,childAt.getTop(),centerX,cy-radius,paint);
            }
            //线的起点：圆心的底部  线的终点是：当前view的底部
            c.drawLine(centerX,cy+radius,centerX,childAt.getBottom(),paint);

        }

    }
}
