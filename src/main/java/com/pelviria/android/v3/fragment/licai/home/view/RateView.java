package com.pelviria.android.v3.fragment.licai.home.view;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pelviria.databinding.RateViewBinding;

/**
 * Shows a rate such as "6.85" as its integer part and its decimal part (with the point), each in
 * its own text of view_rate.
 */
public class RateView extends FrameLayout {

    public ObservableField<String> integerPart = new ObservableField<>();
    public ObservableField<String> decimalPart = new ObservableField<>();

    public RateView(Context context) {
        super(context);
        initViews(context);
    }

    public RateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        RateViewBinding binding = RateViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setRateView(this);
    }

    /**
     * "6.85" shows "6" and ".85"; a rate without a point shows it whole and no decimal part.
     */
    public void setDate(String rate) {
        String value = TextUtils.isEmpty(rate) ? "" : rate;
        int point = value.indexOf('.');
        integerPart.set(point < 0 ? value : value.substring(0, point));
        decimalPart.set(point < 0 ? "" : value.substring(point));
    }
}
