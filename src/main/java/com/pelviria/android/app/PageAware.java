/*
 * Holds the intent extra keys and integer page ids that identify user-visible pages. Home pages
 * use a hex hierarchy: 0x1000 is home, the second digit picks a section, the third a subpage and
 * the fourth a nested page.
 */
package com.pelviria.android.app;

/**
 * 用户可见页面定义。
 */
public interface PageAware {
    /**
     * Extra keys carry the target page's id and URL to the receiving screen.
     */
    public static final String EXTRA_TARGET_PAGE_ID = "targetPageId";
    public static final String EXTRA_TARGET_PAGE_URL = "targetPageUrl";

    /**
     * Stands for an unrecognised page id, chosen outside the login and home ranges.
     */
    public static final int PAGE_ID_UNKNOW = 0x88888;
    /**
     * Login-related ids share the 0x001x block; for example, 0x0011 is auto-login under login
     * 0x0010.
     */
    public static final int PAGE_ID_LOGIN = 0x0010;
    public static final int PAGE_ID_LOGIN_AUTO_LOGIN = 0x0011;
    public static final int PAGE_ID_MINE = 0x0012;
    public static final int PAGE_ID_SHOW_ALERT = 0x0030;

    public static final int PAGE_ID_HOME = 0x1000;
    /**
     * Example: 0x1110 is subpage 1 of section 0x1100, which sits under home 0x1000.
     */
    public static final int PAGE_ID_HOME_LICAI = 0x1100;
    public static final int PAGE_ID_HOME_LICAI_WODEWYB = 0x1110;
    public static final int PAGE_ID_HOME_LICAI_WODEDCB = 0x1120;
    public static final int PAGE_ID_HOME_LICAI_OTHER = 0x1130;
    public static final int PAGE_ID_HOME_LICAI_RECHARGE = 0x1140;
    /**
     * This value does not follow the 0x1xxx home pattern of its neighbours.
     */
    public static final int PAGE_ID_ACCOUNT_OVERVIEW = 0x20;
    public static final int PAGE_ID_HOME_FAXIAN = 0x1200;
    public static final int PAGE_ID_HOME_FAXIAN_TYLC = 0x1210;
    public static final int PAGE_ID_HOME_FAXIAN_GFDT = 0x1220;
    public static final int PAGE_ID_HOME_FAXIAN_ABOUT_PELVIRIA = 0x1230;
    public static final int PAGE_ID_HOME_FAXIAN_RENWU = 0x1240;
    public static final int PAGE_ID_HOME_MINE = 0x1300;
    public static final int PAGE_ID_HOME_MINE_MORE = 0x1310;
    /**
     * Example: 0x1311 nests under 0x1310, which nests under section 0x1300.
     */
    public static final int PAGE_ID_HOME_MINE_MORE_INVITE = 0x1311;
    public static final int PAGE_ID_HOME_MINE_ACCOUNT = 0x1320;
    public static final int PAGE_ID_HOME_MINE_ACCOUNT_MESSAGE_LIST = 0x1321;

    public static final int PAGE_ID_WEB = 0x1400;
}
