/*
 * Renders city rows and section header rows for a pinned-section pinyin list, and forwards taps on
 * a city row to one registered listener. Each row view is inflated once and then reused when a
 * convertView is passed in. Every bind resets the text and click handler. With no listener set, a
 * tap only records the click event.
 */
package com.pelviria.android.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsanor.android.ui.view.listview.PinnedSectionPinyinListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.v2.model.other.City;

public class CityListView extends PinnedSectionPinyinListView {

    private OnCityClickListener
            mOnCityClickListener;

    public CityListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CityListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }

    @Override
    public View getViewContent(int position, View convertView, ViewGroup parent, final PinYinAware object) {
        if (convertView == null) {
            convertView = inflate(getContext(), R.layout.view_item_list_city_city, null);
        }
        // The cast requires the root of the city item layout to be a TextView.
        TextView textView = (TextView) convertView;

        if (object instanceof City) {
            City city = (City) object;
            textView.setText(city.getChinese());
        } else {
            // Clearing the text keeps a recycled view from showing an earlier row's city name.
            textView.setText("");
        }
        // A fresh listener is attached on every bind, so a recycled view reports the object of the
        // row it now shows rather than the row it was created for.
        textView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                if (mOnCityClickListener != null) {
                    mOnCityClickListener.onCityClick((City) object);
                }
            }
        });

        return convertView;
    }

    @Override
    public View getViewPinnedSection(int position, View convertView, ViewGroup parent, String section) {
        if (convertView == null) {
            convertView = inflate(getContext(), R.layout.view_item_list_city_section, null);
        }

        // Unlike city rows, the section layout holds its text in a child view with id textView.
        TextView textView = (TextView) convertView.findViewById(R.id.textView);
        if (section != null) {
            textView.setText(section);
        } else {
            textView.setText("");
        }

        return convertView;
    }

    /**
     * Replaces any earlier listener; passing null stops the click callbacks.
     */
    public void setOnCityClickListener(OnCityClickListener mOnCityClickListener) {
        this.mOnCityClickListener = mOnCityClickListener;
    }

    public static interface OnCityClickListener {
        void onCityClick(City city);
    }
}
