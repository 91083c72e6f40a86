/*
 * Test screen that shows one text view and turns two character ranges of its existing text into
 * colored links. createContent keeps a reference to the view from the binding. onActivityCreated,
 * which the framework calls after createContent, applies the links, so the view exists by then. No
 * header, footer or empty view is supplied.
 */
package com.pelviria.android.v3.fragment.dev;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.view.text.widget.LinkTextView;

import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.ViewPageTestInterestTrendChartBinding;

public class TestInterestTrendChartFragment extends PelviriaFragment {
    LinkTextView chart;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        ViewPageTestInterestTrendChartBinding binding = ViewPageTestInterestTrendChartBinding.inflate(inflater);
        chart =  binding.textView;

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The ranges 5 to 10 and 80 to 90 are offsets into whatever text the layout already put in
        // the view, so the second range can only mark text when that string reaches offset 90.
        chart.setLinks(chart.getText()
                , new LinkTextView.LinkSpec().setColor(0xFF66CCFF).setRange(5, 10).setAction(new Runnable() {
            @Override
            public void run() {

            }
        })
                , new LinkTextView.LinkSpec().setColor(0xFF66CCFF).setRange(80, 90).setAction(new Runnable() {
            @Override
            public void run() {

            }
        })
        );
    }
}
