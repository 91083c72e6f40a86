/*
 * Shows a bottom popup of share targets, fetching the share content first when it is not cached
 * yet. When content is missing, showShareDialog calls requestShareContent, and each API callback
 * re-enters showShareDialog. Once content is present it starts loading the mini-program image,
 * builds the share items, disables those whose app is absent and shows the popup. A click either
 * shares a mini-program through WeChatShare, waiting on the imageLoaded and shareRequested flags
 * until loadSplashImage has a bitmap, or hands the share type and content to the fragment; every
 * click records an analytics event chosen by title.
 */
package com.pelviria.android.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.adapter.RecyclerItemAdapter;
import cn.melsanor.android.ui.view.ToastUtil;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.pelviria.R;
import com.pelviria.android.network.ApiCallback;
import com.pelviria.android.v3.api.user.SocialShareContentRequest;
import com.pelviria.android.v3.fragment.share.ShareItem;
import com.pelviria.android.v3.fragment.steptwo.ShareItemHolder;
import com.pelviria.android.v3.fragment.steptwo.SharePopup;
import com.pelviria.android.v3.fragment.user.share.WeChatShare;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.internal.PelviriaAccountAwareFragment;
import com.pelviria.android.util.glide.ImageLoader;
import com.pelviria.databinding.ShareStepThreeMiniprogramBinding;
import com.pelviria.wxapi.WXEntryActivity;

import java.util.ArrayList;

public class DcbDepositSuccessShareController {
    public  static final String LOG_TAG = "DcbDepositSuccessShareController";

    /**
     * The fragment, URLs and tracking parameter are overwritten by each showShareDialog call,
     * while shareContent is kept once fetched, so later calls skip the network request.
     */
    private PelviriaAccountAwareFragment fragment;
    private SocialShareContentRequest.SocialShareContent shareContent;
    /** 剩余的分享数据请求次数 */
    int remainingRetries = 10;

    /**
     * Set by loadSplashImage from the downloaded image, or from the launcher icon when the
     * download fails; sent as the mini-program thumbnail.
     */
    private Bitmap shareBitmap;
    /**
     * imageLoaded means the download has finished, with or without success; shareRequested records
     * a click that came earlier so an image callback can finish that share.
     */
    private boolean imageLoaded;
    private boolean shareRequested;
    private String miniProgramUrl;
    private String trackingParam;
    private PopupWindow popupWindow;


    /**
     * A null fragment or an empty content URL returns without showing anything; the other
     * arguments are stored before the URL check.
     */
    public void showShareDialog(PelviriaAccountAwareFragment fragment, String shareContentUrl, String miniProgramUrl, String trackingParam) {
        if (fragment == null)
            return;

        this.fragment = fragment;
        this.miniProgramUrl = miniProgramUrl;
        this.trackingParam = trackingParam;

        if (TextUtils.isEmpty(shareContentUrl))
            return;

        // Without content the method stops here and runs again from the request callbacks, so the
        // popup appears only after a response; a failed request comes back here and requests again
        // until remainingRetries reaches zero.
        if (shareContent == null) {
            requestShareContent(fragment, shareContentUrl);
            return;
        }

        fragment.removePromptViewsByTag("AssistanceDialogView");

        // Started before the popup is built, so the download runs while the user chooses; a click
        // before it completes is deferred by shareMiniProgram.
        loadSplashImage();

        final FragmentActivity context = fragment.getActivity();

        LayoutInflater inflater = LayoutInflater.from(context);
        ShareStepThreeMiniprogramBinding binding = ShareStepThreeMiniprogramBinding.inflate(inflater);
        binding.setModel(this);

        final ArrayList<ShareItem> shareItems = new ArrayList<>();
        //加入微信
        shareItems.add(new ShareItem(

                PelviriaAccountAwareFragment.getResString(R.string.weixin),
                R.drawable.selector_share_icon_weichat,
                1
        ));
        //加入朋友圈、微博、短信
        if (shareContent.bshareliaotian == false) {
            // The three extra targets are added only when bshareliaotian is false, giving one or
            // four items; 1, 3, 5 and 7 are the share types later passed to showSocialShare.
            shareItems.add(new ShareItem(
                    BaseFragment.getResString(R.string.weixin_montent),
                    R.drawable.selector_share_icon_friendcircle,
                    3
            ));

            shareItems.add(new ShareItem(

                    BaseFragment.getResString(R.string.weibo),
                    R.drawable.selector_share_icon_sina,
                    5
            ));

            shareItems.add(new ShareItem(

                    BaseFragment.getResString(R.string.msg_share),
                    R.drawable.selector_share_icon_message,
                    7
            ));
        }

        // Items are disabled by substring checks on their titles, so this depends on the resource
        // strings containing the text tested below.
        boolean weiChatInstalled = WXEntryActivity.isWeChatInstalled(context);
        boolean weiboInstalled = SharePopup.isWeiboInstalled(context);
        for (ShareItem item : shareItems) {
            if (item.title.contains("微信") && !weiChatInstalled) {
                item.enabled = false;
            }
            if (item.title.indexOf("微博") >= 0 && !weiboInstalled) {
                item.enabled = false;
            }
        }

        RecyclerItemAdapter<ShareItemHolder, ShareItem> adapter = new RecyclerItemAdapter<>
                (null, CoreUtils.getContext(), ShareItemHolder.class, shareItems);
        // An enabled item shares the mini-program when the content's bXiaochengxu is set, and
        // otherwise passes its share type to the fragment; a disabled item shows a dialog whose
        // click handlers are empty. Analytics are recorded for every click, enabled or not.
        adapter.setOnItemClickListener((view, index) -> {
            if (shareItems.get(index).enabled) {
                if (shareContent.bXiaochengxu) {
                    shareMiniProgram();
                } else {
                    fragment.showSocialShare(shareItems.get(index).shareType, shareContent);
                }
            } else {
                Bundle result = PelviriaAlertDialog.createArgumentsWithHideLeft(
                        PelviriaAccountAwareFragment.getResString(R.string.warm_hint),
                        String.format(PelviriaAccountAwareFragment.getResString(R.string.not_installed_hint_content),
                                PelviriaAccountAwareFragment.getResString(R.string.weixin)),
                        PelviriaAccountAwareFragment.getResString(R.string.ok),
                        PelviriaAccountAwareFragment.getResString(R.string.cancel),
                        true);
                PelviriaAlertDialog dialog = new PelviriaAlertDialog();
                dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
                dialog.setArguments(result);

                // The dialog is shown only while the fragment still returns an activity.
                if (fragment.getActivity() != null) {
                    dialog.show(fragment.getActivity().getSupportFragmentManager(), "alertDialog");
                }
            }

            //埋点
            String wxTitle=BaseFragment.getResString(R.string.weixin);
            String wxMontentTitle=BaseFragment.getResString(R.string.weixin_montent);
            String wbTitle=BaseFragment.getResString(R.string.weibo);
            String msgTitle=BaseFragment.getResString(R.string.msg_share);
            String title= shareItems.get(index).title;
            // Titles are compared with the same resource strings used to build the items, so each
            // item matches at most one tracking call.
            if(wxTitle.equals(title)){//微信
                AnalyticsEvents.trackActivityRateShareWeixinClick();
            }else if(wxMontentTitle.equals(title)){//朋友圈
                AnalyticsEvents.trackActivityRateShareWeixinMomentClick();
            }else if(wbTitle.equals(title)){//分享微博
                AnalyticsEvents.trackActivityRateShareWeiboClick();
            }else if(msgTitle.equals(title)){//短信
                AnalyticsEvents.trackActivityRateShareMsgClick();
            }
        });
        // The span count equals the item count, so all items sit in one row: one column with only
        // the first item, four otherwise.
        GridLayoutManager manager = new GridLayoutManager(CoreUtils.getContext(), shareItems.size());
        binding.list.setLayoutManager(manager);
        binding.list.setAdapter(adapter);
        binding.list.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 填充一个弹窗显示出来
        // 第一个参数是要显示的布局
        // 后两个参数是popwindow的宽高
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //获取焦点
        popupWindow.setFocusable(true);
        //设置触摸
        popupWindow.setTouchable(true);
        //能否响应外界事件
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set together with setOutsideTouchable; on older platform levels
        // a PopupWindow dismisses on an outside touch only when it has one.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置出现的位置
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * Shares only after the image step has finished; otherwise it sets shareRequested and returns,
     * and an image callback calls it again. Without miniProgramUrl the path combines the content's
     * path, the user id and the tracking parameter: path "pages/x", user 42 and trackingParam "a1"
     * give "pages/x?ui=42&fpi=a1", and the ui value is empty when there is no user.
     */
    private void shareMiniProgram() {
        if (imageLoaded) {
            shareRequested = false;
            String path;
            if (!TextUtils.isEmpty(miniProgramUrl)) {
                path = miniProgramUrl;
            } else {
                path = shareContent.xiaochengxu.path
                        + "?ui="
                        + (fragment.getUser() != null ? ("" + fragment.getUser().getId()) : "")
                        + "&fpi="
                        + trackingParam;
            }
            WeChatShare.shareMiniProgram(
                    shareContent.xiaochengxu.webpageUrl,
                    shareContent.xiaochengxu.XCXId,
                    path,
                    shareContent.xiaochengxu.title,
                    shareContent.xiaochengxu.desc,
                    shareBitmap);
            dismissPopup();
            fragment.beginGestureSkipCheck();
        }else {
            shareRequested = true;
        }
    }

    /**
     * Each request decrements remainingRetries; starting from 10, the eleventh attempt without
     * content shows a failure toast instead of calling the API. This class never resets the
     * counter, so the limit holds for the controller's lifetime.
     */
    private void requestShareContent(PelviriaAccountAwareFragment flagment, String shareContentUrl) {
        //防止 socail 内容一直没获取到 带来的无限循环
        if (this.remainingRetries == 0) {
            ToastUtil.showShort("请求分享数据失败");
            return;
        }
        if (flagment == null)
            return;
        this.remainingRetries--;
        LoadingDialog loadingDialog = new LoadingDialog(flagment.getActivity(), BaseFragment.getResString(R.string.msg_on_processing), true);
        loadingDialog.show();

        SocialShareContentRequest request = new SocialShareContentRequest();
        request.setSocialShareContentUrl(shareContentUrl);
        ApiCallback callback =
                new ApiCallback() {
                    @Override
                    public void apiTag(String s) {
                    }

                    @Override
                    public void onAPIStart() {
                        LogUtil.debug(LOG_TAG, "onAPIStart-->");
                    }

                    @Override
                    public void onAPIResponse(Object response) {
                        // Both the response and the error path dismiss the loading dialog before
                        // re-entering showShareDialog.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        LogUtil.debug(LOG_TAG, "response-->" + response.toString());
                        try {
                            // If the cast fails, shareContent keeps its previous value and the
                            // catch re-enters showShareDialog, which requests again while retries
                            // remain.
                            shareContent = (SocialShareContentRequest.SocialShareContent) response;
                            showShareDialog(flagment,shareContentUrl, miniProgramUrl, trackingParam);

                        } catch (Exception e) {
                            LogUtil.debug(LOG_TAG, "response 数据格式错误-->" + e.toString());
                            showShareDialog(flagment,shareContentUrl, miniProgramUrl, trackingParam);
                        }
                    }

                    @Override
                    public void onAPIError(int errorCode, String errorMessage) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        LogUtil.error(LOG_TAG, "onLocalResponse-->" + errorMessage);
                        showShareDialog(flagment,shareContentUrl, miniProgramUrl, trackingParam);
                    }
                };

        request.call(callback);
    }

    /**
     * Takes a View as an event handler would; closes the popup only when
     * ClickUtil.isClickAllowed() returns true.
     */
    public void onCloseClick(View view) {
        if (ClickUtil.isClickAllowed())
            dismissPopup();
    }

    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void loadSplashImage() {
        // Returns without loading when the content has no mini-program section or no hdimage URL.
        if (shareContent == null || shareContent.xiaochengxu == null) {
            return;
        }

        String hdimage = shareContent.xiaochengxu.hdimage;
        if (TextUtils.isEmpty(hdimage)) {
            return;
        }
        ImageLoader.with(CoreUtils.getContext())
                .load(hdimage)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        LogUtil.debug("loadSplashImage", "onLoadFailed下载图片失败");
                        // 下载失败时使用应用图标作为分享图
                        int resourceId = R.drawable.ic_launcher_no_round;
                        // On failure the launcher icon becomes the thumbnail and imageLoaded is
                        // set, so a pending share can go ahead.
                        Resources resources = CoreUtils.getContext().getResources();
                        Bitmap rawBitmap = BitmapFactory.decodeResource(resources, resourceId);
                        shareBitmap = rawBitmap;
                        imageLoaded = true;
                        if(shareRequested){
                            shareMiniProgram();
                        }

                        // Returning false lets Glide continue its normal failure handling for the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets the resource also reach the SimpleTarget below,
                        // which keeps the bitmap.
                        imageLoaded = true;
                        return false;
                    }
                })
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // 图片下载成功, 保存分享图
                        BitmapDrawable bd = (BitmapDrawable) resource;
                        // The copy uses RGB_565, which has no alpha channel and takes 2 bytes per
                        // pixel, and is immutable; a pending share is completed from here.
                        shareBitmap = bd.getBitmap().copy(Bitmap.Config.RGB_565, false);
                        if(shareRequested){
                            shareMiniProgram();
                        }
                    }
                });
    }


}
