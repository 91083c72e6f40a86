/*
 * Holds two lookup tables between stack routes and home routes, built once by the constructor of a
 * lazily created singleton. Lookups are exact string matches. The tables are not inverses:
 * stack/wodeWYB leads to home/wode/wodeWYB, while home/licai/wodeWYB leads back to stack/wodeWYB.
 * Some stack routes, such as stack/wdrw, appear only as targets.
 */
package com.pelviria.android.util;

import java.util.HashMap;

/**
 * 资产，出借，发现，我的模块的stack路由与主页路由之间的映射
 * 
 */
public class RouteMapper {
    /**
     * Created by the first getInstance call; later calls return the same object.
     */
    private static RouteMapper instance = null;
    /**
     * Public and mutable, so callers read it directly, and a change here affects every user of the
     * singleton.
     */
    public final HashMap<String, String> stackToHomeRoutes = new HashMap<String, String>();
    public final HashMap<String, String> homeToStackRoutes = new HashMap<String, String>();

    private RouteMapper() {
        initStackRoutes();
        initHomeRoutes();
    }

    public static RouteMapper getInstance() {
        if (instance == null)
            instance = new RouteMapper();
        return instance;
    }

    private void initStackRoutes() {

        // Each top-level stack route maps to the home route of the same name.
        stackToHomeRoutes.put("pelviria://stack/licai", "pelviria://home/licai");
        stackToHomeRoutes.put("pelviria://stack/chujie", "pelviria://home/chujie");
        stackToHomeRoutes.put("pelviria://stack/faxian", "pelviria://home/faxian");
        stackToHomeRoutes.put("pelviria://stack/wode", "pelviria://home/wode");
        stackToHomeRoutes.put("pelviria://stack/dcbnewlist",
                "pelviria://home/dcbnewlist");
        stackToHomeRoutes.put("pelviria://stack/yxtlist", "pelviria://home/yxtlist");
        stackToHomeRoutes.put("pelviria://stack/zrqlist", "pelviria://home/zrqlist");

        /* 全栈化跳转主页路由 */
        stackToHomeRoutes.put("pelviria://stack/investWYB",
                "pelviria://home/licai/investWYB");
        stackToHomeRoutes.put("pelviria://stack/investDCB",
                "pelviria://home/licai/investDCB");
        stackToHomeRoutes.put("pelviria://stack/wodeDCB",
                "pelviria://home/wode/wodeDCB");
        stackToHomeRoutes.put("pelviria://stack/wodeWYB",
                "pelviria://home/wode/wodeWYB");
        stackToHomeRoutes.put("pelviria://stack/dcbList",
                "pelviria://home/wode/wodeDCB/dcbList");
        stackToHomeRoutes.put("pelviria://stack/wodeTransaction",
                "pelviria://home/wode/wodeTransaction");
        // Two stack routes, more and account, share this home target.
        stackToHomeRoutes.put("pelviria://stack/more", "pelviria://home/wode/account");
        stackToHomeRoutes.put("pelviria://stack/account",
                "pelviria://home/wode/account");

        stackToHomeRoutes.put("pelviria://stack/coupon",
                "pelviria://home/wode/coupon");
        stackToHomeRoutes.put("pelviria://stack/inviteFriends",
                "pelviria://home/wode/inviteFriends");
        stackToHomeRoutes.put("pelviria://stack/gfdt", "pelviria://home/wode/gfdt");
        stackToHomeRoutes.put("pelviria://stack/fxyl", "pelviria://home/wode/fxyl");
        // This target carries the query isXXPL=true.
        stackToHomeRoutes.put("pelviria://stack/xxpl",
                "pelviria://home/wode/xxpl?isXXPL=true");
        stackToHomeRoutes.put("pelviria://stack/lmsc", "pelviria://home/wode/lmsc");
        // Same key and value as the earlier faxian entry, so this put changes nothing.
        stackToHomeRoutes.put("pelviria://stack/faxian", "pelviria://home/faxian");

        // This target sits under zichan, unlike the other nested targets, which sit under wode or
        // licai.
        stackToHomeRoutes.put("pelviria://stack/wybRaiseProfit",
                "pelviria://home/zichan/wodeWYB/wybRaiseProfit");
    }

    private void initHomeRoutes() {
        /* 全栈化跳转步骤路由 */
        homeToStackRoutes
                .put("pelviria://home/licai/wodeWYB", "pelviria://stack/wodeWYB");
        homeToStackRoutes
                .put("pelviria://home/licai/wodeDCB", "pelviria://stack/wodeDCB");
        // Keys nest up to four segments under home. Each leads to the stack route named by its
        // last segment.
        homeToStackRoutes.put("pelviria://home/licai/wodeDCB/dcbList",
                "pelviria://stack/dcbList");
        homeToStackRoutes.put("pelviria://home/licai/wodeWYB/investWYB",
                "pelviria://stack/investWYB");
        homeToStackRoutes.put("pelviria://home/licai/wodeDCB/dcbList/investDCB",
                "pelviria://stack/investDCB");

        homeToStackRoutes.put("pelviria://home/faxian/gfdt", "pelviria://stack/gfdt");
        homeToStackRoutes.put("pelviria://home/faxian/xxpl", "pelviria://stack/xxpl");
        homeToStackRoutes.put("pelviria://home/faxian/wdrw", "pelviria://stack/wdrw");
        homeToStackRoutes.put("pelviria://home/faxian/fxyl", "pelviria://stack/fxyl");
    }

}
