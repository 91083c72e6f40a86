/*
 * A banner strip that shows a per-page notice above a fragment's content. loadNotice() maps the
 * host fragment to a config key, fetches that page's notice and passes it to setState().
 * setState() fills the scrolling text, decides visibility and close behavior, binds a tap to open
 * the notice link, and calls attachToFragment() to put the strip into the fragment's notice
 * container. Attaching uses the fragment stored by loadNotice(), so nothing is attached until
 * loadNotice() has run. Dismissals are remembered per user, message and day.
 */
package com.pelviria.android.v3.fragment.licai.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.app.fragment.web.BaseWebViewFragment;
import com.pelviria.android.app.fragment.web.WebViewFacadeFragment;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.PageNoticeConfig;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v2.view.textview.PelviriaMarqueeTextView;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.asset.investment.invest.YxtInvestmentListFragment;
import com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositFragment;
import com.pelviria.android.v3.fragment.licai.dcb.home.DCBProjectHomeFragment;
import com.pelviria.android.v3.fragment.licai.dcb.home.dcblist.DCBProjectListFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reserve.DCBReserveProjectListFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reserve.deposit.DCBReserveByWYBFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reserve.deposit.DCBReserveFragment;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositFragment;
import com.pelviria.android.v3.fragment.licai.wyb.home.WybHomeFragment;
import com.pelviria.android.v3.fragment.other.project.invest.InvestYXTClaimFragment;
import com.pelviria.android.v3.fragment.other.project.invest.InvestYXTFragment;

public class TopNoticeView extends RelativeLayout {

    private ViewGroup topLayout;
    private PelviriaMarqueeTextView messageView;
    private ImageView closeButton;
    /**
     * Tag put on the strip so attachToFragment() can find it among the container's children.
     */
    static String TAG = "TopNoticeView";
    /**
     * Set by loadNotice(); while it is null, attachToFragment() does nothing and the tap handler
     * is not bound.
     */
    private PelviriaFragment fragment;

    public TopNoticeView(Context context) {
        super(context);
        initViews(context);
    }

    public TopNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TopNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private ViewGroup initViews(Context context) {
        // Inflating with this as the parent attaches the layout to this view and returns this
        // view, so topLayout is the TopNoticeView itself, and it is what gets tagged, hidden and
        // added to containers.
        topLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.notive_top_layout, this);
        messageView = (PelviriaMarqueeTextView) topLayout.findViewById(R.id.message_content);
        closeButton = (ImageView) topLayout.findViewById(R.id.message_close);
        // Hidden until a notice with text arrives.
        topLayout.setVisibility(GONE);
        topLayout.setTag(TAG);
        return topLayout;
    }

    /**
     * Direct display path with a caller-supplied text and click action: no close button, no fetch
     * and no attaching.
     */
    public void showNotice(PelviriaFragment fragment, String message, OnClickListener listener) {
        topLayout.setVisibility(VISIBLE);
        closeButton.setVisibility(GONE);
        messageView.setText(message);
        topLayout.setOnClickListener(listener);
    }

    public void loadNotice(final PelviriaFragment fragment) {
        this.fragment = fragment;
        final String pageKey = getPageKey(fragment);
        LogUtil.debug("TopNoticeView-Top", "page " + pageKey);


        // A fragment with no key gets no fetch, so the strip stays hidden.
        if (!TextUtils.isEmpty(pageKey)) {
            GlobalConfigs.fetchPageNotice(pageKey, new ResultListener<PageNoticeConfig>() {
                @Override
                public void onResult(PageNoticeConfig data) {
                    setState(data);
                }
            });
        }
    }

    public void setState(final PageNoticeConfig data) {
        LogUtil.debug("TopNoticeView-Top", "data  " + (data != null));
        // A null config or an empty message leaves the strip exactly as it was.
        if (data != null && !TextUtils.isEmpty(data.message)) {
            LogUtil.debug("TopNoticeView-Top", "message " + data.message);
            topLayout.setClickable(true);
            messageView.setText(data.message);
            messageView.init();
            final String userId = PelviriaAccountController.getStoredUserId();
            // When switches is false, the notice can be dismissed for the day; when it is true,
            // the strip always shows, with a different icon and no close action.
            if (!data.switches) {
                // 按天记录关闭时间，当天关闭后不再显示
                int curr = (int) (System.currentTimeMillis() / 86400000L);
                // The key is user id plus message text, so a changed message shows again even on a
                // day when the old one was closed.
                if (SettingsManager.getNoticeCloseConfigTime(userId, data.message) != curr) {
                    topLayout.setVisibility(VISIBLE);
                    closeButton.setImageResource(R.drawable.icon_notice_close);
                    closeButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The day is recomputed at tap time, so a strip left open past a UTC
                            // day boundary stores the new day.
                            SettingsManager.setNoticeCloseConfigTime(userId, data.message, (int) (System.currentTimeMillis() / 86400000L));
                            topLayout.setVisibility(GONE);
                        }
                    });
                }
            } else {
                topLayout.setVisibility(VISIBLE);
                closeButton.setImageResource(R.drawable.icon_notice_right);
                closeButton.setOnClickListener(null);
            }
            // The whole strip opens the notice link; this is bound even when the strip stayed
            // hidden for the day.
            bindClick(fragment, topLayout, data);
            // Attaching runs in the hidden case too, where Frame and Linear containers skip adding
            // the strip.
            attachToFragment();
        }
    }


    public void attachToFragment() {
        if (fragment != null) {

            LogUtil.debug("AppConfig", "topLayout vis " + topLayout.getVisibility());
            final ViewGroup promotion = fragment.getTopNoticeContainer();
            // The strip counts as already present if the first or last child carries the tag, so
            // repeated setState() calls do not add it twice.
            if (promotion.getChildCount() > 0 && (TAG.equals(promotion.getChildAt(promotion.getChildCount() - 1).getTag()) || TAG.equals(promotion.getChildAt(0).getTag()))) {
                // 已添加过
            } else if (promotion instanceof FrameLayout) {
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (topLayout.getVisibility() == VISIBLE) {
                    // Frame containers get it at full width and wrapped height, on top of existing
                    // children, and only while it is visible.
                    promotion.addView(topLayout, layoutParams);
                }
            } else if (promotion instanceof LinearLayout) {
                if (topLayout.getVisibility() == VISIBLE) {
                    // Linear containers get it as the first child, and only while it is visible.
                    promotion.addView(topLayout, 0);
                }
            } else {
                // Any other container type gets it added whatever its visibility.
                promotion.addView(topLayout);
            }
        }
    }

    /**
     * Static, so the handler captures only the given fragment and config; either being null leaves
     * the view without a listener.
     */
    private static void bindClick(final PelviriaFragment fragment, View vClick, final PageNoticeConfig data) {
        if (fragment != null && data != null) {
            vClick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (!ClickUtil.isClickAllowed()) {
                            return;
                        }

                        fragment.openLinkOrExternal(data.title, data.url, data.sign);
                        // The event name may be empty for hosts that getClickEventName() does not
                        // list.
                        StatisticsCollector.onEventName(getClickEventName(fragment));
                        // The two listed deposit and home hosts send an extra event, other non-web
                        // hosts send a different tracking event, and web hosts send neither.
                        if (fragment instanceof WybDepositFragment || fragment instanceof WybHomeFragment) {
                            StatisticsCollector.sendEventMap(BaseFragment.getResString(R.string.wyb_click_fudai), null);
                        } else if (!(fragment instanceof BaseWebViewFragment)) {
                            AnalyticsEvents.trackActivityRateNotificationItemClick();
                        }
                    } catch (Exception e) {

                    }

                }
            });
        }
    }

    // 页面对应的通知配置key
    private String getPageKey(Fragment f) {
        // Branches are tested in order and the first instanceof match wins, so a subclass of a
        // listed fragment must come before it to get its own key; no match returns empty, which
        // stops the fetch.
        if (f instanceof WybHomeFragment) {
            return "wodeWYB";
        } else if (f instanceof WybDepositFragment) {
            return "investWYB";
        } else if (f instanceof WebViewFacadeFragment) {
            return "dcbAppointmentH5";
        } else if (f instanceof DCBReserveProjectListFragment) {
            // The reserve list picks one of two keys from isWybReserve().
            return ((DCBReserveProjectListFragment) f).isWybReserve() ? "dcbAppointmentNO" : "dcbAppointment";
        } else if (f instanceof DCBReserveByWYBFragment) {
            return "wybzjAppointment";
        } else if (f instanceof DCBReserveFragment) {
            return "zhyeAppointment";
        } else if (f instanceof DCBDepositFragment) {
            return "investDCB";
        } else if (f instanceof DCBProjectListFragment) {
            return "dcbList";
        } else if (f instanceof DCBProjectHomeFragment) {
            return "wodeDCB";
        } else if (f instanceof InvestYXTFragment) {
            return "investYXT";
        } else if (f instanceof InvestYXTClaimFragment) {
            return "investZRQ";
        } else if (f instanceof YxtInvestmentListFragment) {
            return "wodeYXT";
        }
        return "";
    }

    private static String getClickEventName(Fragment f) {
        // Same order as getPageKey() but with fewer types: InvestYXTFragment,
        // InvestYXTClaimFragment, YxtInvestmentListFragment and any unlisted fragment get an empty
        // name.
        if (f instanceof WybHomeFragment) {
            return "wyb_invest_operation_click";
        } else if (f instanceof WybDepositFragment) {
            return "wyb_invest_invest_operation_click";
        } else if (f instanceof WebViewFacadeFragment) {
            return "dcb_appointment_H5_operation_click";
        } else if (f instanceof DCBReserveProjectListFragment) {
            return ((DCBReserveProjectListFragment) f).isWybReserve() ? "dcb_appointment_operation_click" : "dcb_no_appointment_operation_click";
        } else if (f instanceof DCBReserveByWYBFragment) {
            return "dcb_wyb_appointment_operation_click";
        } else if (f instanceof DCBReserveFragment) {
            return "dcb_zhye_appointment_operation_click";
        } else if (f instanceof DCBDepositFragment) {
            return "dcb_list_invest_operation_click";
        } else if (f instanceof DCBProjectListFragment) {
            return "dcb_invest_list_operation_click";
        } else if (f instanceof DCBProjectHomeFragment) {
            return "dcb_invest_operation_click";
        }
        return "";
    }
}
