/*
 * Shows a screenshot preview in a bottom-anchored dialog that fills the screen, with a cancel
 * button and two WeChat share targets, and logs an analytics event for each tap. setShareData must
 * be called before the first show, because onCreate reads the stored activity and path to load the
 * preview, and the share handlers read the path when tapped. show widens the window each time the
 * dialog appears.
 */
package com.pelviria.android.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.shehuan.niv.NiceImageView;
import com.pelviria.R;
import com.pelviria.android.util.glide.GlideUtils;
import com.pelviria.android.v3.fragment.user.share.WeChatShare;

import java.io.File;

public class ScreenshotShareDialog extends Dialog {
    /**
     * The theme comes from R.style.ScreenCaptureDialog. Views are not built until onCreate runs.
     */
    public ScreenshotShareDialog(Context context) {
        super(context, R.style.ScreenCaptureDialog);
    }

    /**
     * Preview image, bound in onCreate.
     */
    NiceImageView shareImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = UiUtils.inflateView(R.layout.view_share_screenshots);
        shareImageView = (NiceImageView) view.findViewById(R.id.iv_screenshots);
        (view.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AnalyticsEvents.trackScreenshotShareCancelClick();
            }
        });
        (view.findViewById(R.id.iv_share_weichart_defult)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the stored file to a chat session. Unlike cancel, this leaves the dialog
                // open.
                WeChatShare.shareImageFile(imagePath, WeChatShare.SCENE_SESSION);
                AnalyticsEvents.trackScreenshotShareWeixinClick();
            }
        });
        (view.findViewById(R.id.iv_share_friendcircle_defult)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same file, sent to the timeline scene instead.
                WeChatShare.shareImageFile(imagePath, WeChatShare.SCENE_TIMELINE);
                AnalyticsEvents.trackScreenshotShareMomentClick();
            }
        });
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With an empty or null path, the preview is not loaded but the buttons still work. Glide
        // is bound to activity, so that must be set too.
        if (!TextUtils.isEmpty(imagePath)) {
            GlideUtils.with(activity).load(new File(imagePath)).into(shareImageView);
        }
    }

    /**
     * Context for Glide, set only through setShareData.
     */
    Activity activity;

    String imagePath;

    /**
     * Only stores the values. Dialog runs onCreate once, so a path changed after the first show
     * reaches the share buttons but not the preview.
     */
    public void setShareData(Activity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void show() {
        super.show();
        // These attributes are applied after super.show has attached the window, and they set
        // bottom gravity with full width and height on every show.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM; // 设置重力
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0); // 消除边距
        getWindow().setAttributes(attributes);
    }
}
