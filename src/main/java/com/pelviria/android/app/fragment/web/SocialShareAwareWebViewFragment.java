package com.pelviria.android.app.fragment.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.melsanor.android.core.download.DownloadInfo;
import cn.melsanor.android.core.download.HttpFileManager;
import cn.melsanor.android.core.download.OnDownloadListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.app.fragment.web.action.support.OptionalText;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.network.ApiCallback;
import com.pelviria.android.v3.api.user.SocialShareContentRequest;

import java.io.File;
import java.net.URI;
import java.util.HashMap;

/**
 * 支持本地分享的 WebViewFragment.
 */
public class SocialShareAwareWebViewFragment extends NativeLinkAwareWebViewFragment {
    private static final String TAG = "SocialShareAwareWebViewFragment";
    /**
     * Created in onCreateView; the null checks in the other methods cover calls made before that.
     */
    private View shareButton;
    /**
     * Null until a share_config response arrives; openShare does nothing while it is null.
     */
    private SocialShareContentRequest.SocialShareContent shareContent = null;

    /**
     * Recomputed for every URL seen by shouldOverrideUrl; configureShareButton reads it to decide
     * between showing the button and hiding it with GONE.
     */
    private boolean isPelviriaLink = false;
    /**
     * Last value passed to setShareVisible; the delayed show in configureShareButton respects it.
     */
    private boolean shareButtonVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The returned view is only the button. On a fresh fragment isPelviriaLink is still false,
        // so configureShareButton starts the button as GONE.
        shareButton = createRightButton(getLayoutInflater(), container, R.string.share);
        configureShareButton();
        return shareButton;
    }

    @Override
    public void showShareButton(final OptionalText option) {
        if (shareButton != null && option != null) {
            ((TextView) shareButton).setText(option.text);
            option.applyVisibility(shareButton);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isClickAllowed()) {
                        LogUtil.debug("jsjs", "right-----url---->" + option.hint);
                        if (!TextUtils.isEmpty(option.hint) && option.hint.startsWith("pelviria://")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(option.hint));
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setShareVisible(boolean shareVisible) {
        if (shareButton != null) {
            // Hiding uses INVISIBLE, so the button keeps its layout space. The flag is stored only
            // when the button exists.
            if (shareVisible) {
                shareButton.setVisibility(View.VISIBLE);
            } else {
                shareButton.setVisibility(View.INVISIBLE);
            }
            shareButtonVisible = shareVisible;
        }
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        boolean handled = false;
        LogUtil.debug("jsjs", "shouldOverrideUrlLoading-----url---->" + url);
        // The flag is updated before delegating, so share detection and later configureShareButton
        // calls see the current URL's type.
        if (url != null && url.startsWith("pelviria://")) {
            isPelviriaLink = true;
        } else {
            isPelviriaLink = false;
        }
        // If the parent chain handles the URL, short-circuiting skips detectSocialShare and no
        // share request is made.
        if (super.shouldOverrideUrl(view, url) || detectSocialShare(url)) {
            handled = true;
        }
        return handled;
    }

    @Override
    public void onNaviBarParsed(HashMap<String, String> map) {
        if (!TextUtils.isEmpty(map.get("naviBarRightItem-title")) && !TextUtils.isEmpty(map.get("naviBarRightItem-link-url"))) {

            showShareButton(new OptionalText(map.get("naviBarRightItem-title"), map.get("naviBarRightItem-link-url")));

        } else {
            if (!isPelviriaLink) {
            }
        }
    }

    /**
     * Runs at creation and after each share_config request ends, whether with success, a bad
     * response or an error. For app links it wires the click to openShare plus a share_invite
     * statistics event tagged with userGroup, caches the icon, and after 200 ms shows the button
     * unless setShareVisible hid it.
     */
    private void configureShareButton() {
        if (isPelviriaLink) {
            LogUtil.debug("jsjs", "configSocialShareButton---->");
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isClickAllowed()) {
                        openShare();
                        LogUtil.debug("userGroup", userGroup);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("user_group_tag", userGroup);
                        StatisticsCollector.onEventMap("share_invite", map);
                    }
                }
            });
            cacheIcon(shareContent);
            handler.postDelayed(() -> {
                if (shareButtonVisible) {
                    shareButton.setVisibility(View.VISIBLE);
                }
            }, 200);
        } else {
            shareButton.setVisibility(View.GONE);
        }
    }

    /**
     * Created with the fragment and bound to the looper of the constructing thread; it is used
     * only for the delayed show.
     */
    Handler handler = new Handler();

    private boolean detectSocialShare(String url) {
        boolean handled = false;
        if (url != null && url.startsWith("pelviria://")) {
            LogUtil.debug(TAG, "detectSocialShare: social share detected...");
            try {
                URI uri = new URI(url);
                if (uri.getAuthority().equals("share_config")) {
                    String path = uri.getPath();
                    if (path != null && path.startsWith("/")) {
                        path = path.substring(1);
                    }

                    LogUtil.debug(TAG, "detectSocialShare: fetching share content from " + path);

                    SocialShareContentRequest request = new SocialShareContentRequest();
                    request.setSocialShareContentUrl(path);
                    // handled is set as soon as the request is issued, without waiting for a
                    // callback; the button is configured only when a callback arrives.
                    request.call(new ApiCallback() {
                        @Override
                        public void apiTag(String apiTag) {

                        }

                        @Override
                        public void onAPIStart() {
                            LogUtil.debug(TAG, "onAPIStart-->");
                        }

                        @Override
                        public void onAPIResponse(Object o) {
                            LogUtil.debug(TAG, "response-->" + o.toString());
                            try {
                                // A response of another type makes this cast throw; the button is
                                // still configured, using whatever shareContent held before.
                                SocialShareContentRequest.SocialShareContent content = (SocialShareContentRequest.SocialShareContent) o;
                                shareContent = content;
                                configureShareButton();
                            } catch (Exception e) {
                                LogUtil.debug(TAG, "response 数据格式错误-->" + e.toString());
                                configureShareButton();
                            }
                        }

                        @Override
                        public void onAPIError(int errorCode, String errorMessage) {
                            LogUtil.error(TAG, "onLocalResponse-->" + errorMessage);
                            configureShareButton();
                        }

                    });

                    handled = true;
                }
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Replaces shareContent.icon with a local file path: at once if request returns a File, or
     * later in onFinish with the download's path. On an error or an exception the original string
     * stays.
     */
    private void cacheIcon(final SocialShareContentRequest.SocialShareContent shareContent) {
        if (shareContent != null) {
            if (!TextUtils.isEmpty(shareContent.icon)) {
                String target = shareContent.icon;

                try {
                    File file = HttpFileManager.getInstance(getAppContext()).request(target, new OnDownloadListener() {
                        @Override
                        public void onResume(DownloadInfo task) {

                        }

                        @Override
                        public void onFinish(DownloadInfo task) {
                            if (task != null) {
                                shareContent.icon = task.getPath();
                            }
                        }

                        @Override
                        public void onError(DownloadInfo task) {

                        }

                        @Override
                        public void onCancel(DownloadInfo task) {

                        }

                        @Override
                        public void onPause(DownloadInfo task) {

                        }

                        @Override
                        public void onStart(DownloadInfo task) {

                        }

                        @Override
                        public void onProgress(DownloadInfo task, long pos, long totalSize) {

                        }
                    });

                    if (file != null) {
                        shareContent.icon = file.getPath();
                    }
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    public final void openShare() {
        // Needs both the button and loaded share content; otherwise the call is ignored.
        if (shareButton != null && shareContent != null) {
            performShare(shareContent);
        }
    }

}
