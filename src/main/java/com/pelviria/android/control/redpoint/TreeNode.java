/*
 * Node of the red-dot tree holding a key, a red flag and a version, each mirrored in
 * SettingsManager under key, key+"_version" and "is_clicked_"+key. Children sit in a map by key
 * and each keeps a parent link; the Jackson reference annotations write children and rebuild
 * parent links on read. upDate pushes each change up the chain so a parent is red exactly when one
 * of its children is red. findTreeNodeByKey searches the subtree depth-first.
 */
package com.pelviria.android.control.redpoint;

import android.text.TextUtils;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.pelviria.android.control.settings.SettingsManager;

import java.util.HashMap;
import java.util.Map;

public class TreeNode extends JsonAwareObject {
    /**
     * Keyed by child key, so adding a child with an existing key replaces the earlier one.
     */
    protected HashMap<String, TreeNode> childList;
    protected TreeNode parentNode;

    private String key;
    private boolean showRed;
    private String version;
    /**
     * Not loaded from settings by the constructor; only setClickValue changes it.
     */
    private boolean clickValue = false;

    private String versionKey;
    private String clickKey;

    /**
     * Used by Jackson; versionKey and clickKey stay null until their setters run, so setVersion
     * writes nothing to settings before then.
     */
    public TreeNode() {
    }

    public TreeNode(String key) {
        this.key = key;
        this.showRed= SettingsManager.isFlagSetForKey(this.key);
        this.versionKey=key+"_version";
        this.clickKey="is_clicked_"+key;
        this.version= SettingsManager.getStringForKey(versionKey);
        initChildList();
    }

    /**
     * The parent link is what lets upDate reach ancestors; a null child is ignored once the map
     * exists.
     */
    public void addChildNode(TreeNode childNode) {
        initChildList();
        if(childNode==null) return;
        childList.put(childNode.getKey(),childNode);
        childNode.setParentNode(this);
    }

    public void initChildList() {
        if (childList == null) {
            childList = new HashMap<String, TreeNode>();
        }
    }

    @JsonManagedReference
    public HashMap<String, TreeNode> getChildList() {
        return childList;
    }

    @JsonManagedReference
    public void setChildList(HashMap<String, TreeNode> childList) {
        this.childList = childList;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isShowRed() {
        return showRed;
    }

    public void setShowRed(boolean showRed) {
        this.showRed = showRed;
        SettingsManager.setFlagForKey(this.key, this.showRed);
    }

    public String getVersion() {
        return version;
    }

    /**
     * With no versionKey yet the value stays in memory only; setVersionKey writes it once the key
     * arrives.
     */
    public void setVersion(String version) {
        this.version = version;
        if (versionKey != null) {
            SettingsManager.setStringForKey(versionKey, this.version);
        }
    }

    @JsonBackReference
    public TreeNode getParentNode() {
        return parentNode;
    }

    @JsonBackReference
    public void setParentNode(TreeNode parentNode) {
        this.parentNode = parentNode;
    }

    public String getVersionKey() {
        return versionKey;
    }

    public void setVersionKey(String versionKey) {
        this.versionKey = versionKey;
        if (versionKey != null && this.version != null) {
            SettingsManager.setStringForKey(versionKey, this.version);
        }
    }

    public String getClickKey() {
        return clickKey;
    }

    /**
     * Also writes the current clickValue under the new key, so a node with clickValue false stores
     * false there.
     */
    public void setClickKey(String clickKey) {
        this.clickKey = clickKey;
        if (clickKey != null) {
            SettingsManager.setFlagForKey(clickKey, this.clickValue);
        }
    }

    public boolean isClickValue() {
        return clickValue;
    }

    public void setClickValue(boolean clickValue) {
        this.clickValue = clickValue;
        if (this.clickKey != null) {
            SettingsManager.setFlagForKey(this.clickKey,clickValue);
        }
    }

    /**
     * Resets this node and all descendants, but unlike upDate does not recompute the parent.
     */
    public void clear() {
        this.showRed = false;
        this.version="";
        SettingsManager.setFlagForKey(this.key,this.showRed);
        // showRed is false at this point, so this clears the clicked flag.
        SettingsManager.setFlagForKey("is_clicked_"+this.key, this.showRed);
        SettingsManager.setStringForKey(versionKey, "");
        if(!isLeaf()){
            for (Map.Entry<String, TreeNode> childNodeEntry : childList.entrySet()) {
                TreeNode childNode=childNodeEntry.getValue();
                childNode.clear();
            }
        }
    }

    public boolean isLeaf() {
        return childList == null || childList.size() == 0 ;
    }

    /**
     * Each ancestor re-checks its children and persists its result. Example: find_gfdt on makes
     * find and root red; turning it off while find_coupon is still red keeps find and root red.
     */
    public void upDate(boolean show) {
        this.showRed = show;
        SettingsManager.setFlagForKey(this.key, this.showRed);
        // The parent stays red as long as any of its children is red.
        if (this.parentNode != null) {
            for (Map.Entry<String, TreeNode> childNodeEntry : this.parentNode.getChildList().entrySet()) {
                TreeNode childNode=childNodeEntry.getValue();
                if(childNode.isShowRed()){
                    this.parentNode.upDate(true);
                    return;
                }
            }
            this.parentNode.upDate(false);
        }

    }
    /**
     * Checks itself, then a direct child, then each child's subtree; HashMap order is unspecified,
     * so with duplicate keys in different subtrees any match may be returned. A null or unknown
     * key gives null.
     */
    public TreeNode findTreeNodeByKey(String key){
        if (!TextUtils.isEmpty(this.key)&& this.key.equals(key)) return this;
        if (childList == null || childList.isEmpty()) return null;
        if(childList.get(key)==null){
            for (Map.Entry<String, TreeNode> childNodeEntry : childList.entrySet()) {
                TreeNode childNode=childNodeEntry.getValue();
                if(childNode.findTreeNodeByKey(key)!=null){
                   return childNode.findTreeNodeByKey(key);
                }
            }
            return null;
        }else{
            return childList.get(key);
        }

    }
}
