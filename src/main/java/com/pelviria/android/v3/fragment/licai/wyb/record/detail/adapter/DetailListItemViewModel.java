/*
 * Holds the observable state that one timeline row of an asset detail list shows, computed from a
 * record, its index and the list size. The constructor resolves colors and sets defaults, then
 * runs bind. The adapter calls bind again whenever a row is recycled. bind sets the time and
 * description, an icon found by name, highlight or default colors, and which connector lines and
 * spacers show at the ends of the list.
 */
package com.pelviria.android.v3.fragment.licai.wyb.record.detail.adapter;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.view.View;

import com.pelviria.R;
import com.pelviria.android.mvvm.BaseObservableModel;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.model.product.AssetDetailRecord;

public class DetailListItemViewModel extends BaseObservableModel {
    private static final String LOG_TAG = "DetailListItemViewModel";
    private static final String STYLE_HIGHLIGHT = "highlight";
    public ObservableField<String> time;
    public ObservableField<Spanned> desc;
    public ObservableInt iconRes;
    public ObservableInt lineColor;
    public ObservableInt textColor;
    public ObservableInt topLineVisibility;
    public ObservableInt bottomLineVisibility;
    public ObservableInt topSpaceVisibility;
    public ObservableInt bottomSpaceVisibility;

    private int dividerColor;
    private int highlightColor;

    //次要样式的描述文字色.
    private int grayColor;

    //主要样式的描述文字色
    private int highlightTextColor;
    private int failColor;

    /**
     * Colors come from the context given here; later bind calls reuse these values and do not
     * resolve them again.
     */
    public DetailListItemViewModel(Context context,AssetDetailRecord record,int position,int size) {
        dividerColor = ContextCompat.getColor(context, R.color.gray_divide_line);
        highlightColor = ContextCompat.getColor(context, R.color.orange);
        grayColor = ContextCompat.getColor(context, R.color.gray_light_text);
        highlightTextColor = ContextCompat.getColor(context, R.color.orange_text);
        failColor = ContextCompat.getColor(context, R.color.red_deep_fail);
        time = new ObservableField<>("");
        desc = new ObservableField<>();
        iconRes = new ObservableInt();
        lineColor = new ObservableInt(dividerColor);
        topLineVisibility = new ObservableInt(View.INVISIBLE);
        bottomLineVisibility = new ObservableInt(View.VISIBLE);
        topSpaceVisibility = new ObservableInt(View.GONE);
        bottomSpaceVisibility = new ObservableInt(View.GONE);
        textColor = new ObservableInt(grayColor);
        // Overwrites the defaults above at once, so they matter only before this call.
        bind(context,record,position,size);
    }

    /**
     * 根据资产交易详情绑定UI
     */
    public void bind(Context context,AssetDetailRecord record,int index,int count){
        time.set(record.getTimeDesc());
        // The description is parsed as HTML; a null description sets null so a recycled row drops
        // the previous record's text.
        if (record.getDesc() != null) {
            desc.set(UiUtils.fromHtml(record.getDesc()));
        } else {
            desc.set(null);
        }

        // The drawable name is icon plus style, for example icon "x" with style "highlight" gives
        // "x_highlight". A null part becomes the text "null" through string concatenation.
        String resName = record.getIcon() + "_" + record.getStyle();

        // getIdentifier returns 0 when no drawable has that name in this package.
        int res = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());

        // Falls back to a fixed icon so the row never gets resource id 0.
        if (res == 0) {
            res = R.drawable.icon_end_fail;
        }
        iconRes.set(res);

        // The comparison ignores case, and a null style fails it and falls through to the default
        // colors.
        if (STYLE_HIGHLIGHT.equalsIgnoreCase(record.getStyle())) {
            // 高亮状态
            lineColor.set(highlightColor);
            textColor.set(highlightTextColor);
        } else {
            // 默认状态
            lineColor.set(dividerColor);
            textColor.set(grayColor);
        }

        // 当前为第1条
        if (index == 0) {
            // Index 0 keeps the top line's space but hides it and shows the top spacer; every
            // later row shows a line joining the row above.
            topLineVisibility.set(View.INVISIBLE);
            topSpaceVisibility.set(View.VISIBLE);
        } else {
            topLineVisibility.set(View.VISIBLE);
            topSpaceVisibility.set(View.GONE);
        }
        // Converts the zero-based index into a count to compare with the list size, so index 4
        // with count 5 is the last row. A one-row list (index 0, count 1) is both first and last,
        // showing both spacers and no visible lines.
        int itemNumber = index + 1;
        if (itemNumber == count) {
            // 当前为最后1条
            bottomSpaceVisibility.set(View.VISIBLE);
            bottomLineVisibility.set(View.GONE);
        } else {
            bottomSpaceVisibility.set(View.GONE);
            bottomLineVisibility.set(View.VISIBLE);
        }
    }
}
