/*
 * Builds the CommonItemData lists for the personal menu: two fixed lists taken from parallel
 * arrays, and one list from server config items kept only inside their time window. handleClick
 * sends a tapped item to support, the forum, a login step or its link. Items keep a setting key
 * for red-point state, and handleClick clears that state on each allowed click.
 */
package com.pelviria.android.v3.fragment.mine.viewmodel;

import android.os.Bundle;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.control.redpoint.RedPointController;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.DateUtils;
import com.pelviria.android.v3.api.discover.ConfigMyPageRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.common.CommonItemData;

import java.util.ArrayList;
import java.util.List;

/** 我的页面菜单项目列表 */
public class MineItems {
    /** 官方动态与信息披露入口 */
    public static List<CommonItemData> getNewsItems() {
        // These parallel arrays are read by the same index up to titles.length, so each must be at
        // least as long as titles.
        String[] settingKeys = new String[]{
                "",
                ""
        };
        String[] titles = new String[]{
                BaseFragment.getResString(R.string.faxian_office_news),
                BaseFragment.getResString(R.string.faxian_information)
        };
        int[] extra = new int[]{
                R.drawable.btn_notice_list_mine,
                R.drawable.btn_report_list_mine
        };
        String[] urls = new String[]{
                "pelviria://navigate/gfdt",
                "pelviria://navigate/xxpl?isXXPL=true"
        };
        List<CommonItemData> items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            CommonItemData item = new CommonItemData();
            item.setTitle(titles[i]);
            item.setUrl(urls[i]);
            item.setExtra("res://pelviria/" + extra[i]);
            item.setSettingKey(settingKeys[i]);
            // In every builder here, refreshSign is called only after setSettingKey.
            item.refreshSign();
            items.add(item);
        }
        return items;
    }

    /** 固定菜单项目列表 */
    public static List<CommonItemData> getMyItems() {
        List<CommonItemData>myItems = new ArrayList<>();
        String[] titles = new String[]{
                BaseFragment.getResString(R.string.my_redemption),
                BaseFragment.getResString(R.string.page_id_woderenwu),
                BaseFragment.getResString(R.string.faxian_liyou),
                BaseFragment.getResString(R.string.faxian_invite_friend)
        };
        String[] subtitles = new String[]{
                "",
                "",
                "",
                ""
        };
        String[] settingKeys = new String[]{
                "",
                "mine_wdrw",
                "",
                ""
        };
        String[] urls = new String[]{
                "pelviria://navigate/coupon",
                "pelviria://navigate/wdrw",
                "pelviria://navigate/lmsc",
                "pelviria://navigate/inviteFriends"
        };
        int[] extra = new int[]{
                R.drawable.icon_guide_welfare_mine,
                R.drawable.icon_guide_shop_mine,
                R.drawable.icon_guide_mission_mine,
                R.drawable.icon_guide_friend_mine
        };
        for (int i = 0; i < titles.length; i++) {
            CommonItemData item = new CommonItemData();
            item.setTitle(titles[i]);
            item.setSubtitle(subtitles[i]);
            item.setUrl(urls[i]);
            item.setSettingKey(settingKeys[i]);
            item.refreshSign();
            item.setExtra("res://pelviria/" + extra[i]);
            // source keeps the raw drawable id, while extra keeps its string form.
            item.source=extra[i];
            myItems.add(item);
        }
        return myItems;
    }

    /** 根据配置接口返回的项目生成列表，只保留在有效期内的项目 */
    public static List<CommonItemData> buildFromConfig(List<ConfigMyPageRequest.ConfigItem> items) {
        List<CommonItemData> results = new ArrayList<>();
        // Uses server time, so the window check follows server time rather than the device clock.
        long now = DateUtils.getServerTimeMillis();
        // A null list gives an empty result.
        int ssz = items == null ? 0 : items.size();
        for (int i = 0; i < ssz; ++i) {
            ConfigMyPageRequest.ConfigItem configItem = items.get(i);
            // Null entries are skipped. Both bounds are exclusive, and a null bound is open. For
            // example, with start 1000 and end 2000, now=1000 and now=2000 are dropped and
            // now=1500 is kept.
            if (null != configItem
                    && (configItem.start == null || now > configItem.start)
                    && (configItem.end == null || now < configItem.end)) {
                CommonItemData item = new CommonItemData();
                item.setTitle(configItem.title);
                item.setSubtitle(configItem.subtitle);
                // auth becomes the red-dot flag, which handleClick uses to require login; sign
                // becomes the flag that openLinkOrExternal receives.
                item.setRedDot(configItem.auth);
                item.setFromHtmlPage(configItem.sign);
                item.setUrl(configItem.url);
                if (null != configItem.name && configItem.name.length() > 0) {
                    // An alias from ALIAS_MAP wins over the raw name. A null or empty name leaves
                    // the setting key unset and skips refreshSign.
                    item.setSettingKey(RedPointController.getInstance().ALIAS_MAP.get(configItem.name) != null ? RedPointController.getInstance().ALIAS_MAP.get(configItem.name) : configItem.name);
                    item.refreshSign();
                }
                item.setExtra(configItem.image);
                results.add(item);
            }
        }
        return results;
    }

    public static void handleClick(PelviriaFragment fragment, CommonItemData data) {
        if (ClickUtil.isClickAllowed()) {
            String url;
            // The red point is cleared and the analytics event is sent before the URL check, so
            // even an item with no URL loses its dot and is tracked.
            RedPointController.getInstance().updateRedPoint(data.getSettingKey(), false);

            AnalyticsEvents.trackMeTabPageEvent(data.getTitle());

            url = data.getUrl();
            LogUtil.debug("mine-url--->", url);
            if (url == null || url.length() == 0) {
                return;
            }

            // The branches are tested in order. A URL containing "mbbs" opens the forum page even
            // when the item needs login and the user is logged out. For http links, the login step
            // gets the web-page route with the link in its arguments; other links are passed as
            // the login target directly.
            if (url.contains("helpdesk.example")) {
                fragment.openUdeskService();
            } else if (url.contains("mbbs")) {
                fragment.openSecureWebPage("论坛", url);
            } else if (data.isRedDot() && !fragment.isLoggedIn()) {
                if (data.getUrl().startsWith("http")) {
                    Bundle arguments = new Bundle();
                    arguments.putBoolean("sign", data.isFromHtmlPage());
                    arguments.putString("url", data.getUrl());
                    arguments.putBoolean("scrollable", true);
                    arguments.putString("title", data.getTitle());
                    fragment.openWeiXinLogin(false, "pelviria://home/webPage", arguments);
                } else {
                    fragment.openWeiXinLogin(false, data.getUrl(), null);
                }
            } else {
                fragment.openLinkOrExternal(data.getTitle(), data.getUrl(), data.isFromHtmlPage());
            }
        }
    }
}
