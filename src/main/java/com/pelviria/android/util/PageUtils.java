/*
 * Maps page route strings to integer page ids held in one shared static HashMap. initHapMap must
 * run before getPageId, or every lookup returns the default 559240.
 */
package com.pelviria.android.util;

import java.util.HashMap;

public class PageUtils {

    public static final HashMap<String, Integer> pageMap = new HashMap<String, Integer>();

    /**
     * 初始化
     */
    public static void initHapMap() {
        pageMap.put("pelviria", 4096);// 首页

        pageMap.put("pelviria://home", 4096);// 首页

        pageMap.put("pelviria://home/licai", 4352);// 理财
        pageMap.put("pelviria://home/licai/wodeDCB", 4384);
        pageMap.put("pelviria://home/licai/wodeWYB", 4368);
        pageMap.put("pelviria://home/licai/others", 4400);

        pageMap.put("pelviria://home/faxian", 4608);// 发现
        pageMap.put("pelviria://home/faxian/tylc", 4624);
        pageMap.put("pelviria://home/faxian/gfdt", 4640);
        pageMap.put("pelviria://home/faxian/wdrw", 4672);// 我的任务

        pageMap.put("pelviria://home/faxian/ljyl", 4656);

        pageMap.put("pelviria://home/wode", 4864);// 我的

        // This key ends with a slash, so the same route without it falls through to the default
        // id.
        pageMap.put("pelviria://home/wode/account/", 4896);// 账户信息
        pageMap.put("pelviria://home/wode/account/messageList", 4897);// 信息列表

        pageMap.put("pelviria://home/wode/more", 4880);// 更多
        pageMap.put("pelviria://home/wode/more/invite", 4881);// 邀请好友
    }

    /**
     * 获取页面ID
     * @param pageName 页面的名称
     * @return 返回ID，未知页面返回559240
     */
    public static int getPageId(String pageName) {
        // containsKey avoids unboxing a null from get, which would throw; a null or unknown name
        // returns 559240.
        return pageMap.containsKey(pageName) ? pageMap.get(pageName) : 559240;
    }
}
