/*
 * A FrameLayout that hosts a vertical RecyclerView showing a time axis of AssetDetailRecord rows.
 * The decorationType XML attribute picks which timeline decoration is added. A missing or empty
 * value, or "TimeItemTypeADecoration", gives the A style; "TimeItemTypeBDecoration" gives the B
 * style; any other value adds none. setData then wraps the given list in a fresh adapter.
 */
package com.pelviria.android.v3.view.timeaxis;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.melsanor.android.core.CoreUtils;

import com.pelviria.R;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.model.product.AssetDetailRecord;

import java.util.List;

/**
 * 时间轴
 */

public class TimeAxisVIew extends FrameLayout {
    RecyclerView recyclerView;

    String decorationType;

    public TimeAxisVIew(@NonNull Context context) {
        this(context, null);
    }


    public TimeAxisVIew(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute must be read before initView runs, because initView checks decorationType only
     * once to choose the decoration. Changing the field later does not change the decoration
     * already added.
     */
    public TimeAxisVIew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TimeAxisVIew);
        // It is null when the XML does not set it.
        decorationType = obtainStyledAttributes.getString(R.styleable.TimeAxisVIew_decorationType);
        // Recycling hands the TypedArray back to the framework, so it must not be read after this
        // line.
        obtainStyledAttributes.recycle();
        initView();
    }


    public void initView() {
        // The inflated root is cast to RecyclerView, so the view_recyclerview layout must have a
        // RecyclerView as its root.
        recyclerView = (RecyclerView) UiUtils.inflateView(R.layout.view_recyclerview);
        // Only the bottom edge gets padding, 3dp, which leaves a little room below the last row.
        recyclerView.setPadding(0, 0, 0, UiUtils.dpToPx(3));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CoreUtils.getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Declares that adapter content changes do not change the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);

        // isEmpty handles null first, so equals is only ever called on a non-null string.
        if (TextUtils.isEmpty(decorationType) || decorationType.equals("TimeItemTypeADecoration")) {
            recyclerView.addItemDecoration(new TimeAxisDecorationA(CoreUtils.getContext()));
        } else if (decorationType.equals("TimeItemTypeBDecoration")) {
            recyclerView.addItemDecoration(new TimeAxisDecorationB(CoreUtils.getContext()));
        }
        addView(recyclerView);
    }

    /**
     * Each call replaces the adapter with a new one that holds the list by reference. recyclerView
     * already exists here, because every constructor ends in initView.
     */
    public void setData(List<AssetDetailRecord> itemList) {
        TimeAxisAdapter timeAxisAdapter = new TimeAxisAdapter(itemList);
        recyclerView.setAdapter(timeAxisAdapter);
    }
}
