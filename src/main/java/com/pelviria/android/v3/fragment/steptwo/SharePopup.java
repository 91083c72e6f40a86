/*
 * Shows a bottom popup that lists social share targets in a single-row grid and passes the chosen
 * target to the fragment. The constructor stores shareMode before initViews. initViews picks four
 * targets, including SMS, for mode 0 or three targets otherwise. It disables WeChat and Weibo
 * items when those apps are missing, then builds the PopupWindow. A tap on an enabled item calls
 * showSocialShare with the item's shareType and the stored content. A tap on a disabled item shows
 * a not-installed alert instead. Every tap is tracked with its position, the mode and the content
 * title.
 */
package com.pelviria.android.v3.fragment.steptwo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.adapter.PositionClickListener;
import cn.melsanor.android.ui.adapter.RecyclerItemAdapter;

import com.pelviria.R;
import com.pelviria.databinding.ShareStepTwoBinding;
import com.pelviria.android.v3.api.user.SocialShareContentRequest;
import com.pelviria.android.v3.fragment.share.ShareItem;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.internal.PelviriaAccountAwareFragment;
import com.pelviria.android.v3.fragment.user.share.ShareManager;
import com.pelviria.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义PopupWindow
 */
public class SharePopup {
    ShareStepTwoBinding binding;
    PopupWindow popupWindow;
    RecyclerItemAdapter<ShareItemHolder, ShareItem> adapter;
    PelviriaAccountAwareFragment fragment;
    List<ShareItem> items;

    /**
     * shareMode must be set before initViews because the item list depends on it; fragment and
     * shareContent are read only in the click listener, so setting them afterwards is enough.
     */
    public SharePopup(Context baseActivity, PelviriaAccountAwareFragment fragment,
                      SocialShareContentRequest.SocialShareContent shareContent, int shareType) {
        this.shareMode = shareType;
        initViews(baseActivity);
        this.fragment = fragment;
        this.shareContent = shareContent;
    }

    int shareMode;// 0 时包含短信分享
    private void initViews(final Context baseActivity) {
        binding = ShareStepTwoBinding.inflate(LayoutInflater.from(baseActivity));
        binding.setData(this);
        items = new ArrayList<>();
        // Mode 0 uses types 1, 3, 5, 7 and any other mode uses 2, 4, 6; the first three positions
        // use the same icons in both modes.
        if (shareMode == 0) {
            items.add(new ShareItem(BaseFragment.getResString(R.string.weixin), R.drawable.selector_share_icon_weichat, 1));
            items.add(new ShareItem(BaseFragment.getResString(R.string.weixin_montent), R.drawable.selector_share_icon_friendcircle, 3));
            items.add(new ShareItem(BaseFragment.getResString(R.string.weibo), R.drawable.selector_share_icon_sina, 5));
            items.add(new ShareItem(BaseFragment.getResString(R.string.msg_share), R.drawable.selector_share_icon_message, 7));
        } else {
            items.add(new ShareItem(BaseFragment.getResString(R.string.weixin_share), R.drawable.selector_share_icon_weichat, 2));
            items.add(new ShareItem(BaseFragment.getResString(R.string.weixin_montent), R.drawable.selector_share_icon_friendcircle, 4));
            items.add(new ShareItem(BaseFragment.getResString(R.string.weibo), R.drawable.selector_share_icon_sina, 6));
        }
        // Both checks run once, when the popup is built, so installing an app while it is open
        // does not re-enable an item.
        boolean isWeixinInstalled = WXEntryActivity.isWXAppInstalled(baseActivity.getApplicationContext());
        boolean isWeiboInstalled = isWeiboInstalled(baseActivity);
        for (ShareItem shareItem:items){
            // Items are matched by title substring, so which items can be disabled depends on the
            // resource titles containing these names.
            if (shareItem.title.indexOf("微信")>=0 && !isWeixinInstalled){
                shareItem.enabled = false;
            }
            if (shareItem.title.indexOf("微博")>=0 && !isWeiboInstalled){
                shareItem.enabled = false;
            }
        }

        adapter = new RecyclerItemAdapter<>(null, CoreUtils.getContext(), ShareItemHolder.class, items);
        adapter.setOnItemClickListener(new PositionClickListener() {
            @Override
            public void onItemClick(View v, int i) {
                // Disabled items still react to taps: instead of sharing, they open an alert
                // naming the missing app.
                if (items.get(i).enabled) {
                    fragment.showSocialShare(items.get(i).shareType, shareContent);
                } else {
                    // shareNames is indexed by position in mode 0 order; for example, position 2
                    // uses the weibo string in either mode.
                    android.os.Bundle alertArgs = PelviriaAlertDialog.createArgumentsWithHideLeft(BaseFragment.getResString(R.string.warm_hint),
                            String.format(BaseFragment.getResString(R.string.not_installed_hint_content),
                                    shareNames[i]),
                            BaseFragment.getResString(R.string.ok), BaseFragment.getResString(R.string.cancel), true);
                    PelviriaAlertDialog dialog = new PelviriaAlertDialog();

                    // Neither button triggers any further action here.
                    dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                        @Override
                        public void onLeftClick() {
                            // No-op.
                        }

                        @Override
                        public void onRightClick() {
                            // No-op.
                        }
                    });
                    dialog.setArguments(alertArgs);
                    // The dialog is shown only while the fragment is attached to an activity.
                    if (fragment.getActivity()!=null)                    dialog.show(fragment.getActivity().getSupportFragmentManager(), "alertDialog");                }
                // Tracking runs for every tap, enabled or not, and reads shareContent.title, so
                // shareContent must be non-null.
                String title = shareContent.title;
                ShareManager.trackShareActivity(i, shareMode, title);
            }

        });
        // Column count equals item count, giving one row of four in mode 0 or of three otherwise.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(CoreUtils.getContext(), items.size());
        binding.listView.setLayoutManager(gridLayoutManager);
        binding.listView.setAdapter(adapter);
        binding.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Full width but only as tall as its content, placed at the bottom by show.
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    SocialShareContentRequest.SocialShareContent shareContent;

    /**
     * Order matches mode 0 positions; entries 0 and 1 are both the weixin string, so either
     * WeChat-icon item names the same app in the alert.
     */
    private static String[] shareNames = new String[] {BaseFragment.getResString(R.string.weixin),
            BaseFragment.getResString(R.string.weixin),
            BaseFragment.getResString(R.string.weibo),
            BaseFragment.getResString(R.string.msg_share)};

    /**
     * Scans the installed packages for the exact Weibo package name and stops at the first match;
     * a null package list counts as not installed.
     */
    public static boolean isWeiboInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        List<PackageInfo> packages;
        packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals("com.sina.weibo")) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }
}
