/*
 * Tracks which app sections show a red dot, as three string-keyed TreeNode trees for licai,
 * discover and mine, held by one shared instance. getTree routes a key to its tree by prefix, and
 * names from incoming hint maps are first translated through checkMap. update applies server
 * booleans and local version strings to the nodes, the discover tree can be rebuilt from config,
 * and getIsRed answers for a single key. A click recorded for a key in isClickList is persisted in
 * settings, and from then on it forces that dot off and blocks further changes. clearTree saves a
 * user's trees encrypted to a private file before clearing them, and recoverTreeByUserID loads
 * them back.
 */
package com.pelviria.android.control.redpoint;

import android.text.TextUtils;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.DeviceInfo;
import cn.melsanor.android.core.util.FileUtil;
import cn.melsanor.android.core.util.StringUtil;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.control.settings.SettingsUtil;
import com.pelviria.android.security.CryptoManager;
import com.pelviria.android.v3.api.discover.ConfigDiscoverRequest;
import com.pelviria.android.v3.fragment.common.GridImageTextItem;
import com.pelviria.android.v3.model.discover.DiscoverConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RedPointContrller {

    public static final String LICAI = "licai";
    public static final String LICAI_WYB = "licai_wyb";
    public static final String LICAI_OTHER = "licai_other";
    public static final String LICAI_OTHER_NEWHAND = "licai_other_newhand";

    public static final String DISCOVER = "discover";
    public static final String DISCOVER_TYLC = "discover_tylc";
    public static final String DISCOVER_TYLC_NONE = "discover_tylc_none";
    public static final String DISCOVER_TYLC_NO_DRAW = "discover_tylc_no_draw";
    public static final String DISCOVER_GFDT = "discover_gfdt";

    public static final String MINE = "mine";
    public static final String MINE_HONGBAO = "mine_hongbao";
    public static final String MINE_INVEST = "mine_invest";
    public static final String MINE_INVEST_YESX = "mine_invest_yesx";

    /**
     * Joined with a node key to form the settings flag that records a permanent click; for
     * example, adding mine_invest_yesx gives IS_CLICKED_MINE_INVEST_YESX.
     */
    public static final String IS_CLICKED = "is_clicked_";
    public static final String IS_CLICKED_LICAI_OTHER_NEWHAND = "is_clicked_licai_other_newhand";
    public static final String IS_CLICKED_MINE_INVEST_YESX = "is_clicked_mine_invest_yesx";

    private static RedPointContrller redPointContrller = null;
    private TreeNode licai = new TreeNode(LICAI);
    private TreeNode discover;
    private TreeNode mine;

    /**
     * Maps names used in incoming hint maps to node keys, and names absent from it are used as
     * node keys directly; for example, coupon becomes mine_hongbao, while discover_gfdt maps to
     * itself.
     */
    public static Map<String, String> checkMap = new HashMap<String, String>();

    /**
     * Only these click flags can be set by setIsClick; any other key never gets a persisted click.
     */
    public static List<String> isClickList;

    static {
        checkMap.put("eliteLeftAmount", DISCOVER_TYLC_NONE);
        checkMap.put("eliteUnreceivedProfit", DISCOVER_TYLC_NO_DRAW);
        checkMap.put("coupon", MINE_HONGBAO);
        checkMap.put("currentProduct", LICAI_WYB);
        checkMap.put(DISCOVER_GFDT, DISCOVER_GFDT);

        isClickList = new ArrayList<String>();
        isClickList.add(IS_CLICKED_LICAI_OTHER_NEWHAND);
        isClickList.add(IS_CLICKED_MINE_INVEST_YESX);
    }

    /**
     * Creates the shared instance on the first call, with the default tree shape; per-user state
     * is loaded only by recoverTreeByUserID.
     */
    public static RedPointContrller getInstance() {
        if (redPointContrller == null) {
            redPointContrller = new RedPointContrller();
        }
        return redPointContrller;
    }

    /**
     * Builds the default shape of each subtree; licai is created when the field is initialised,
     * while discover and mine are created here.
     */
    public RedPointContrller() {

        // licai
        TreeNode licai_wyb = new TreeNode(LICAI_WYB);
        licai.addChildNode(licai_wyb);

        TreeNode licai_other = new TreeNode(LICAI_OTHER);
        TreeNode licai_other_newhand = new TreeNode(LICAI_OTHER_NEWHAND);
        licai_other.addChildNode(licai_other_newhand);

        licai.addChildNode(licai_wyb);
        licai.addChildNode(licai_other);

        // discover
        discover = new TreeNode(DISCOVER);

        TreeNode discover_tiyan = new TreeNode(DISCOVER_TYLC);
        TreeNode discover_tiyan_none = new TreeNode(DISCOVER_TYLC_NONE);
        TreeNode discover_tiyan_no_draw = new TreeNode(DISCOVER_TYLC_NO_DRAW);
        discover_tiyan.addChildNode(discover_tiyan_none);
        discover_tiyan.addChildNode(discover_tiyan_no_draw);

        TreeNode discover_news = new TreeNode(DISCOVER_GFDT);

        discover.addChildNode(discover_tiyan);
        discover.addChildNode(discover_news);

        // mine
        mine = new TreeNode(MINE);
        TreeNode mine_hongbao = new TreeNode(MINE_HONGBAO);
        TreeNode mine_invest = new TreeNode(MINE_INVEST);
        TreeNode mine_invest_yesx = new TreeNode(MINE_INVEST_YESX);
        mine_invest.addChildNode(mine_invest_yesx);

        mine.addChildNode(mine_hongbao);
        mine.addChildNode(mine_invest);
    }

    /**
     * Puts the three subtrees under a temporary root, encrypts their bytes with a cipher tied to
     * the device id, and writes them to a private file named by the MD5 of the user id, so each
     * user gets a separate file.
     */
    public void clearTree(long userID) {
        TreeNode userRoot = new TreeNode("root");
        userRoot.addChildNode(licai);
        userRoot.addChildNode(discover);
        userRoot.addChildNode(mine);

        byte[] data = CryptoManager.getInstance(CoreUtils.getApplicationContext(), DeviceInfo.getDeviceId())
                .getCipher().encrypt(userRoot.toBytes());
        FileUtil.writeToPrivateFile(CoreUtils.getApplicationContext(), data,
                StringUtil.md5(String.valueOf(userID)));

        // Clearing has to come after the write, otherwise the saved file would hold the emptied
        // trees.
        licai.clear();
        discover.clear();
        mine.clear();
    }

    /**
     * Reverses clearTree: it reads the file named by the MD5 of the user id, decrypts it with the
     * same device-bound cipher and parses the root with Jackson. When no file exists, the current
     * trees are kept.
     */
    public void recoverTreeByUserID(long userID) {
        byte[] rootBytes = FileUtil.readFromPrivateFile(CoreUtils.getApplicationContext(),
                StringUtil.md5(String.valueOf(userID)));
        if (rootBytes != null) {
            byte[] data = CryptoManager.getInstance(CoreUtils.getApplicationContext(), DeviceInfo.getDeviceId())
                    .getCipher().decrypt(rootBytes);
            try {
                TreeNode userRoot = new ObjectMapper().readValue(data, TreeNode.class);
                licai = userRoot.findTreeNodeByKey(LICAI);
                discover = userRoot.findTreeNodeByKey(DISCOVER);
                mine = userRoot.findTreeNodeByKey(MINE);
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes by prefix, so both a subtree key and a descendant key such as licai_other_newhand
     * select licai; an empty key or a key with no known prefix gives null.
     */
    public TreeNode getTree(String key) {
        TreeNode tree = null;
        if (!TextUtils.isEmpty(key)) {
            if (key.startsWith(LICAI)) {
                tree = licai;
            } else if (key.startsWith(DISCOVER)) {
                tree = discover;
            } else if (key.startsWith(MINE)) {
                tree = mine;
            }
        }
        return tree;
    }

    /**
     * 传入json树中的key,返回是否显示小红点
     */
    public boolean getIsRed(String key) {
        // A missing tree or node reads as false, and a persisted click flag overrides any node
        // state with false.
        boolean isRed = false;
        TreeNode tree = getTree(key);
        if (tree != null && tree.findTreeNodeByKey(key) != null)
            isRed = tree.findTreeNodeByKey(key).isShowRed();

        if (SettingsUtil.getRedPointContrl(IS_CLICKED + key))
            isRed = false;

        return isRed;
    }

    public void setIsRed(String key, boolean isRed) {
        // Once a key has been clicked, its node is frozen and later red updates are ignored.
        if (SettingsUtil.getRedPointContrl(IS_CLICKED + key)) {
            return;
        }

        TreeNode tree = getTree(key);
        if (tree != null && tree.findTreeNodeByKey(key) != null)
            tree.findTreeNodeByKey(key).upDate(isRed);
    }

    public void setIsClick(String key) {
        if (SettingsUtil.getRedPointContrl(IS_CLICKED + key)) {
            return;
        }

        TreeNode tree = getTree(key);
        // Only keys listed in isClickList record a click, so for other keys this call changes
        // nothing. Both the node's click value and the persisted flag are set.
        if (tree != null && tree.findTreeNodeByKey(key) != null && isClickList.contains(IS_CLICKED + key)) {
            tree.findTreeNodeByKey(key).setClickValue(true);
            SettingsUtil.setRedPointContrl(IS_CLICKED + key, true);
        }

    }

    /**
     * Does nothing unless a user is logged in. The two maps are applied independently; null maps,
     * entries with null values and keys that resolve to no node are all skipped.
     */
    public void update(Map<String, Boolean> serverMap, Map<String, String> localMap) {
        if (PelviriaAccountController.getInstance().isLoggedIn()) {
            if (serverMap != null) {
                TreeNode node;
                Iterator<Map.Entry<String, Boolean>> iter = serverMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, Boolean> entry = iter.next();
                    if (entry != null && entry.getValue() != null) {
                        String key = entry.getKey();
                        boolean isRed = entry.getValue();

                        // Example: the server name eliteLeftAmount becomes discover_tylc_none,
                        // which getTree routes to the discover tree.
                        if (checkMap.get(key) != null)
                            key = checkMap.get(key);

                        TreeNode tree = getTree(key);
                        if (tree != null && tree.findTreeNodeByKey(key) != null) {
                            node = tree.findTreeNodeByKey(key);
                        } else {
                            continue;
                        }

                        // A flag is written only when it changed, and never for a key whose click
                        // has been persisted.
                        if (isRed != node.isShowRed()) {
                            if (SettingsUtil.getRedPointContrl(IS_CLICKED + key)) {
                                continue;
                            }
                            node.upDate(isRed);
                        }
                    }
                }
            }

            if (localMap != null) {
                TreeNode node;
                Iterator<Map.Entry<String, String>> iter = localMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, String> entry = iter.next();
                    if (entry != null && entry.getValue() != null) {
                        String key = entry.getKey();
                        String version = entry.getValue();

                        if (checkMap.get(key) != null)
                            key = checkMap.get(key);

                        TreeNode tree = getTree(key);
                        if (tree != null && tree.findTreeNodeByKey(key) != null) {
                            node = tree.findTreeNodeByKey(key);
                        } else {
                            continue;
                        }

                        // A version that differs from the stored one marks the node red and
                        // records the new version, so the same version arriving again does
                        // nothing. Example: with 2 stored, an incoming 3 turns the node red and
                        // stores 3, and a second 3 is ignored.
                        if (version != null && !version.equals(node.getVersion())) {
                            if (SettingsUtil.getRedPointContrl(IS_CLICKED + key)) {
                                continue;
                            }

                            // first version seen for discover_gfdt is only recorded, not shown as red
                            if (key.equals(DISCOVER_GFDT) && TextUtils.isEmpty(node.getVersion())) {
                                // Example: with an empty stored version, an incoming 5 stores 5
                                // without a dot; a later 6 then reaches the else branch and turns
                                // the node red.
                                node.setVersion(version);
                            } else {
                                node.upDate(true);
                                node.setVersion(version);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the discover subtree from the configured item names, then applies any hint maps
     * found in the response's extra data through update. If items is null the tree is left
     * untouched, but the hints are still applied.
     */
    public void updateDiscoverTree(ConfigDiscoverRequest.ConfigDiscoverResponse result) {
        DiscoverConfig discoverConfig = result.getDiscoverConfig();

        List<DiscoverConfig.ConfigItem> items = discoverConfig.getItems();
        if (items != null) {
            Iterator<DiscoverConfig.ConfigItem> iter = items.iterator();
            if (discover == null) {
                discover = new TreeNode(DISCOVER);
            }

            // The old children are dropped and replaced by newly built nodes, so their red flags
            // and versions are not copied onto the new nodes.
            if (discover.childList != null) {
                discover.childList.clear();
            }

            while (iter.hasNext()) {
                DiscoverConfig.ConfigItem item = iter.next();
                TreeNode discover_child = new TreeNode(item.getName());
                // Only the discover_tylc item gets the two child nodes that checkMap targets for
                // eliteLeftAmount and eliteUnreceivedProfit; every other item stays a leaf.
                if (item.getName().equals(DISCOVER_TYLC)) {
                    TreeNode discover_tiyan_none = new TreeNode(DISCOVER_TYLC_NONE);
                    TreeNode discover_tiyan_no_draw = new TreeNode(DISCOVER_TYLC_NO_DRAW);
                    discover_child.addChildNode(discover_tiyan_none);
                    discover_child.addChildNode(discover_tiyan_no_draw);
                }

                discover.addChildNode(discover_child);
            }
        }

        if (result.getExtra() != null && result.getExtra().getHint() != null) {
            update(result.getExtra().getHint().getServer(), result.getExtra().getHint().getLocal());
        }

    }

    /**
     * Performs the same rebuild, driven by each grid item's red-point key, but applies no hint
     * maps.
     */
    public void updateDiscoverTree(List<GridImageTextItem> items) {
        if (items != null) {
            Iterator<GridImageTextItem> iter = items.iterator();
            if (discover == null) {
                discover = new TreeNode(DISCOVER);
            }

            if (discover != null && discover.childList != null) {
                discover.childList.clear();
            }

            while (iter.hasNext()) {
                GridImageTextItem item = iter.next();
                TreeNode discover_child = new TreeNode(item.getRedPointKey());
                if (item.getRedPointKey().equals(DISCOVER_TYLC)) {
                    TreeNode discover_tiyan_none = new TreeNode(DISCOVER_TYLC_NONE);
                    TreeNode discover_tiyan_no_draw = new TreeNode(DISCOVER_TYLC_NO_DRAW);
                    discover_child.addChildNode(discover_tiyan_none);
                    discover_child.addChildNode(discover_tiyan_no_draw);
                }

                discover.addChildNode(discover_child);
            }
        }
    }
}
