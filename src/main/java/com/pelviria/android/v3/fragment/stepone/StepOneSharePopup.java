/*
 * Shows a full-screen popup with two choices, sharing a link or a picture, laid out in a
 * two-column grid. The constructor calls initViews, which builds the binding, the item list and
 * the PopupWindow once. show places the popup at the bottom of the screen, and dismiss or the
 * cancel handler closes it. Picking an item closes the popup first, then asks the fragment to
 * share with no content object, using the item's position as the choice. binding.setModel(this)
 * lets the layout reach onCancelClick.
 */
package com.pelviria.android.v3.fragment.stepone;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.adapter.PositionClickListener;
import cn.melsanor.android.ui.adapter.RecyclerItemAdapter;

import com.pelviria.R;
import com.pelviria.databinding.ShareStepOneBinding;
import com.pelviria.android.v3.api.user.SocialShareContentRequest;
import com.pelviria.android.v3.fragment.share.ShareItem;
import com.pelviria.android.v3.fragment.internal.PelviriaAccountAwareFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义PopupWindow
 */
public class StepOneSharePopup {
    RecyclerItemAdapter<StepOneItemHolder, ShareItem> adapter;
    PopupWindow popupWindow;
    ShareStepOneBinding binding;
    PelviriaAccountAwareFragment fragment;

    /**
     * initViews runs before fragment is set; this works because the click listener reads fragment
     * only when an item is tapped.
     */
    public StepOneSharePopup(Context baseActivity, PelviriaAccountAwareFragment fragment) {
        initViews(baseActivity);
        this.fragment = fragment;
    }

    List<ShareItem> items;

    private void initViews(Context baseActivity) {
        binding = ShareStepOneBinding.inflate(LayoutInflater.from(baseActivity));
        binding.setModel(this);

        items = new ArrayList<>();
        // List order sets the position sent on click: 0 for the link item, 1 for the picture item.
        items.add(new ShareItem("分享链接", R.drawable.icon_share_link));
        items.add(new ShareItem("分享图片", R.drawable.icon_share_pic));
        // No fragment is passed to the adapter, and the application context is used rather than
        // the given one.
        adapter = new RecyclerItemAdapter<>(null, CoreUtils.getContext(), StepOneItemHolder.class, items);
        adapter.setOnItemClickListener(new PositionClickListener() {
            @Override
            public void onItemClick(View v, int i) {
                dismiss();
                LogUtil.logInfo("SharePwStepOne", "i-->"+i);
                fragment.shareContent((SocialShareContentRequest.SocialShareContent) null, i);
            }
        });
        // Two columns, so both options sit side by side in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(CoreUtils.getContext(), 2);
        binding.list.setLayoutManager(gridLayoutManager);
        binding.list.setAdapter(adapter);
        binding.list.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The popup fills the screen; a background drawable must be set for outside touches to
        // dismiss a PopupWindow on older Android versions, and transparent keeps the layout's own
        // look.
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void onCancelClick(View view) {
        if (ClickUtil.isClickAllowed())
            dismiss();
    }

    public void show() {
        popupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        // The null guard lets this be called before show or more than once.
        if (popupWindow != null)
            popupWindow.dismiss();
    }
}
