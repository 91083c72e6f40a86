/*
 * Keeps a fixed tree of red-dot flags (a root with invest, mine and find branches, plus leaf keys
 * under mine and find) and maps server data onto it. Server aliases are turned into tree keys
 * through ALIAS_MAP. getNodeByKey then picks a branch by key prefix, and that branch is searched
 * for the exact node. A node whose "is_clicked_"+key settings flag is set is not changed by any
 * update path here. The tree can be written encrypted to a per-user file and read back, and
 * writing it also clears every node and its stored settings. Listeners get an RxBus event with id
 * 6 when a node is closed, or when root is red after a server update.
 */
package com.pelviria.android.control.redpoint;

import android.text.TextUtils;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.DeviceInfo;
import cn.melsanor.android.core.util.FileUtil;
import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.logging.core.Logger;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.security.CryptoManager;
import com.pelviria.android.v3.api.find.FindRequest;

import java.util.HashMap;
import java.util.Map;

public class RedPointController {
    public static final String ROOT_KEY = "root";

    public static final String INVEST_KEY = "invest";
    public static final String MINE_KEY = "mine";
    public static final String FIND_KEY = "find";

    public static final String FIND_MEDIA_NEWS_KEY = "find_media_news";
    public static final String FIND_GFDT_KEY = "find_gfdt";
    public static final String FIND_COUPON_KEY = "find_coupon";
    public static final String MINE_COUPON_KEY = "mine_coupon";
    public static final String MINE_WDRW_KEY = "mine_wdrw";
    public static final String MINE_UDESK_KEY = "mine_udesk";

    /**
     * Prefix of the settings flag that blocks changes to a key's red state; TreeNode builds the
     * same string for its clickKey.
     */
    public static final String CLICKED_KEY_PREFIX = "is_clicked_";
    /**
     * Created on first getInstance call; the public constructor can still make separate instances.
     */
    private static RedPointController instance=null;

    /**
     * Server aliases to tree keys; a name not in the map is used as the key itself, so "coupon"
     * becomes find_coupon while "find_gfdt" passes through unchanged.
     */
    public final static Map<String,String> ALIAS_MAP=new HashMap<>();
    static {
        ALIAS_MAP.put("coupon",FIND_COUPON_KEY);
        ALIAS_MAP.put("wdrw",MINE_WDRW_KEY);
        ALIAS_MAP.put("CustomerService",MINE_UDESK_KEY);
        ALIAS_MAP.put("gfdt",FIND_GFDT_KEY);
        ALIAS_MAP.put("media_news",FIND_MEDIA_NEWS_KEY);
    }

    public static RedPointController getInstance() {
        if(instance==null) instance=new RedPointController();
        return instance;
    }

    /**
     * Branch nodes are cached so getNodeByKey needs no search from root; loadRootNode must
     * re-point them whenever rootNode is replaced.
     */
    private TreeNode rootNode;
    private TreeNode investNode;
    private TreeNode mineNode;
    private TreeNode findNode;

    /**
     * Each TreeNode(key) reads its red flag and version from settings, so a new tree starts from
     * the last stored state. mine_coupon is a node of its own, separate from find_coupon.
     */
    public RedPointController() {
        rootNode = new TreeNode(ROOT_KEY);
        investNode = new TreeNode(INVEST_KEY);
        mineNode = new TreeNode(MINE_KEY);
        findNode = new TreeNode(FIND_KEY);

        TreeNode findMediaNewsNode = new TreeNode(FIND_MEDIA_NEWS_KEY);
        TreeNode findGfdtNode = new TreeNode(FIND_GFDT_KEY);
        TreeNode findCoupponNode=new TreeNode(FIND_COUPON_KEY);
        findNode.addChildNode(findMediaNewsNode);
        findNode.addChildNode(findGfdtNode);
        findNode.addChildNode(findCoupponNode);

        TreeNode mineCoupponNode=new TreeNode(MINE_COUPON_KEY);
        mineNode.addChildNode(mineCoupponNode);
        mineNode.addChildNode(new TreeNode(MINE_WDRW_KEY));
        mineNode.addChildNode(new TreeNode(MINE_UDESK_KEY));

        rootNode.addChildNode(investNode);
        rootNode.addChildNode(mineNode);
        rootNode.addChildNode(findNode);
    }

    // Stores the encrypted tree under a per-user file name, then resets the local state.
    public void saveRootNode(long uid) {
        // The file name is the md5 of the uid's decimal text, the same name loadRootNode reads.
        try {
            FileUtil.saveBytes(
                    CoreUtils.getContext(),
                    CryptoManager.getInstance(CoreUtils.getContext(), DeviceInfo.getDeviceId()).getCipher().encrypt(rootNode.toBytes()),
                    HashUtil.md5(String.valueOf(uid)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when saving failed; clear also resets the red, clicked and version settings of
        // every node, so stored state stays empty until loadRootNode restores it.
        if (rootNode != null) {
            rootNode.clear();
        }
    }

    /**
     * If no file exists for the uid, the current tree is kept. Otherwise the decrypted JSON
     * replaces rootNode; Jackson fills nodes through their setters, several of which write back to
     * settings, and the managed/back reference pair restores parent links.
     */
    public void loadRootNode(long uid) {
        byte[] bytes = null;
        if ((bytes = FileUtil.readBytes(CoreUtils.getContext(), HashUtil.md5(String.valueOf(uid)))) != null) {
            try {
                byte[] rootBytes = CryptoManager.getInstance(CoreUtils.getContext(), DeviceInfo.getDeviceId()).getCipher().decrypt(bytes);
                Logger.info("红点rootBytes",new String(rootBytes, "utf-8"));
                ObjectMapper objectMapper = new ObjectMapper();
                rootNode = objectMapper.readValue(rootBytes, TreeNode.class);
                // Without re-pointing, updates through getNodeByKey would go to nodes of the old
                // tree that are no longer under rootNode.
                investNode = rootNode.findTreeNodeByKey(INVEST_KEY);
                mineNode = rootNode.findTreeNodeByKey(MINE_KEY);
                findNode = rootNode.findTreeNodeByKey(FIND_KEY);
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses a branch by prefix only: "mine_wdrw" gives mineNode, "find_coupon" gives findNode,
     * while "root", an unmapped alias such as "coupon", or an empty or null key give null.
     */
    public TreeNode getNodeByKey(String key) {
        TreeNode treeNode = null;
        if (!TextUtils.isEmpty(key)) {
            if (key.startsWith(INVEST_KEY)) {
                treeNode = investNode;
            } else if (key.startsWith(MINE_KEY)) {
                treeNode = mineNode;
            } else if (key.startsWith(FIND_KEY)) {
                treeNode = findNode;
            }
        }
        return treeNode;
    }

    public boolean shouldShowRedForAlias(String alias) {
        String key = null;
        if (ALIAS_MAP.get(alias) != null) {
            key = ALIAS_MAP.get(alias);
        } else {
            key = alias;
        }
        return shouldShowRed(key);
    }

    /**
     * True only if the node exists in its branch, its flag is red and its clicked flag is unset;
     * e.g. find_gfdt red with is_clicked_find_gfdt set gives false. Branch keys such as "mine"
     * also work, since a node matches itself.
     */
    public boolean shouldShowRed(String key) {
        boolean shouldShowRed = false;
        if (!TextUtils.isEmpty(key)) {
            TreeNode treeNode = getNodeByKey(key);
            shouldShowRed = (treeNode != null && treeNode.findTreeNodeByKey(key) != null ? treeNode.findTreeNodeByKey(key).isShowRed() : false)
                    &&
                    !SettingsManager.isFlagSetForKey(CLICKED_KEY_PREFIX + key);
        }
        return shouldShowRed;
    }

    /**
     * Resolves an alias the same way as shouldShowRedForAlias before updating.
     */
    public void setRedPoint(String key, boolean red) {
        if (!TextUtils.isEmpty(key)) {
            updateRedPoint(ALIAS_MAP.get(key)!=null?ALIAS_MAP.get(key):key, red);
        }
    }

    /**
     * Setting the node through upDate also recomputes every ancestor; clicked keys and keys
     * without a node are ignored.
     */
    public void updateRedPoint(String key, boolean red) {
        if (!TextUtils.isEmpty(key) && !SettingsManager.isFlagSetForKey(CLICKED_KEY_PREFIX + key)) {
            TreeNode treeNode = getNodeByKey(key);
            if (treeNode != null && treeNode.findTreeNodeByKey(key) != null) {
                treeNode.findTreeNodeByKey(key).upDate(red);
            }
        }
    }

    /**
     * Like updateRedPoint(key, false) but also posts event 6; nothing is posted when the key is
     * clicked or has no node.
     */
    public void closeRedPoint(String key) {
        if (!TextUtils.isEmpty(key) && !SettingsManager.isFlagSetForKey(CLICKED_KEY_PREFIX + key)) {
            TreeNode treeNode = getNodeByKey(key);
            if (treeNode != null && treeNode.findTreeNodeByKey(key) != null) {
                treeNode.findTreeNodeByKey(key).upDate(false);
                RxBus.getInstance().postById(6, true);
                LogUtil.debug("RedPointContrller",key+"关闭红点");
                LogUtil.debug("RedPointContrller","发广播");
            }
        }
    }

    /**
     * Does nothing when not logged in. Red flags are applied first, then versions, and a single
     * event is posted at the end if root is red.
     */
    public void updateRedPoints(Map<String, Boolean> redPoints, Map<String, String> servetVersions) {
        if(!PelviriaAccountController.getInstance().isLoggedIn()) return;
        if (redPoints != null) {
            for (Map.Entry<String, Boolean> entry : redPoints.entrySet()) {
                // Null values are skipped; a null key maps to no alias and no branch, so it is
                // skipped as well.
                if (entry == null || entry.getValue() == null) {
                    continue;
                }
                String key = entry.getKey();
                boolean red = entry.getValue();
                if (ALIAS_MAP.get(key) != null) {
                    key = ALIAS_MAP.get(key);
                }
                TreeNode treeNode = getNodeByKey(key);
                if (treeNode != null && treeNode.findTreeNodeByKey(key) != null) {
                    TreeNode node = treeNode.findTreeNodeByKey(key);
                    // Writes only changed values, which avoids needless settings writes and
                    // ancestor recomputation.
                    if (red != node.isShowRed() && !SettingsManager.isFlagSetForKey(CLICKED_KEY_PREFIX + key)) {
                        node.upDate(red);
                    }
                }
            }
        }
        if (servetVersions != null) {
            for (Map.Entry<String, String> entry : servetVersions.entrySet()) {
                if (entry == null || entry.getValue() == null) {
                    continue;
                }
                String alias = entry.getKey();
                String serverVersion = entry.getValue();
                updateVersionForAlias(alias, serverVersion);
                // For "coupon" the version also goes to mine_coupon, but only if the fetched
                // my-fragment items include one keyed "coupon"; whether this runs before the
                // broadcast check below depends on fetchMyFragmentItems.
                if("coupon".equals(alias)){
                    GlobalConfigs.fetchMyFragmentItems((items)->{
                        if (items != null){
                            for (FindRequest.Items item : items) {
                                if ("coupon".equals(item.getItemKey())){
                                    updateServerVersion(MINE_COUPON_KEY,serverVersion);
                                }
                            }
                        }
                    });
                }
            }
        }
        // No event is posted when the update leaves root not red, even if some dots were turned
        // off.
        if((redPoints != null || servetVersions != null) && rootNode!=null && rootNode.isShowRed()){
            RxBus.getInstance().postById(6, true);
            LogUtil.debug("RedPointContrller", "发广播");
        }
    }


    public void updateVersionForAlias(String alias, String serverVersion) {
        String key = null;
        if (ALIAS_MAP.get(alias) != null) {
            key = ALIAS_MAP.get(alias);
        } else {
            key = alias;
        }
        updateServerVersion(key, serverVersion);
    }

    /**
     * Versions are compared as longs. Example: stored "12" with server "15" turns the node red and
     * stores "15"; server "12" or "10" changes nothing. An empty stored version turns the node red
     * for any non-null server value. A non-numeric value with a stored version throws inside the
     * try, which prints it and changes nothing.
     */
    public void updateServerVersion(String key, String serverVersion) {
        if(!PelviriaAccountController.getInstance().isLoggedIn()) return;
        if (!TextUtils.isEmpty(key)) {
            TreeNode treeNode = getNodeByKey(key);
            if (treeNode != null && treeNode.findTreeNodeByKey(key) != null) {
                TreeNode node = treeNode.findTreeNodeByKey(key);
                if (serverVersion != null && !serverVersion.equals(node.getVersion())
                        && !SettingsManager.isFlagSetForKey(CLICKED_KEY_PREFIX + key)) {
                    LogUtil.debug("RedPointContrller", "key--->" + key + "  update ----->");
                    LogUtil.debug("RedPointContrller", "seriver version" + serverVersion);
                    LogUtil.debug("RedPointContrller", "current version" + node.getVersion());
                    if (TextUtils.isEmpty(node.getVersion())) {
                        node.upDate(true);
                        node.setVersion(serverVersion);
                        LogUtil.debug("RedPointContrller", "current version null update");
                    } else {
                        try {
                            Long currentVersion = Long.parseLong(node.getVersion());
                            Long serverLgVersion = Long.parseLong(serverVersion);

                            // A server version of 0 or less never marks the node, even against a
                            // lower stored value.
                            if (serverLgVersion > 0 && serverLgVersion > currentVersion) {
                                node.upDate(true);
                                node.setVersion(serverVersion);
                                LogUtil.debug("RedPointContrller", "seriver > current update");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
    }


    /**
     * Uses the version field to hold an asset total. Example: stored "100.0" and total 150 turn
     * the node red and store "150.0"; total 80 only stores "80.0". With nothing stored, the total
     * is stored without red, and a clicked key still gets its version updated.
     */
    @Deprecated
    public void updateAssetVersion(String key, double totalAsset) {
        if(!PelviriaAccountController.getInstance().isLoggedIn()) return;
        TreeNode treeNode = getNodeByKey(key);
        if (treeNode != null && treeNode.findTreeNodeByKey(key) != null) {
            TreeNode node = treeNode.findTreeNodeByKey(key);
            String lgAsset = node.getVersion();
            if (lgAsset == null || lgAsset.length() <= 0) {
                lgAsset = totalAsset + "";
            }
            LogUtil.debug("RedPointContrller", "update Asset" + totalAsset + "、" + lgAsset);
            if (totalAsset > Double.valueOf(lgAsset) && !SettingsManager.isFlagSetForKey(CLICKED_KEY_PREFIX + key)) {
                node.upDate(true);
                node.setVersion(totalAsset + "");
            } else {
                node.setVersion(totalAsset + "");
            }
        }
    }
}
