/*
 * Base for list entries that open a link when tapped and may carry a red-dot badge. openUrl hides
 * the badge and clears its red point, then goes to login, a web page or an in-app link, depending
 * on needLogin and the URL. showRed and closeRed keep the badge view and RedPointController in
 * step, keyed by getItemKey.
 */
package com.pelviria.android.v3.fragment.common;

import android.text.TextUtils;
import android.view.View;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.control.redpoint.RedPointController;
import com.pelviria.android.v3.fragment.PelviriaFragment;

public abstract class AbsCommonItem extends JsonAwareObject {
    public abstract String getTitle();

    public abstract boolean isSign();

    public abstract String getName();



    public abstract String getUrl();

    public abstract String getImgUrl();

    public String getItemKey(){return "";}

    /**
     * Source page of the item: the checks below read 1 as the my page and 0 as the find page.
     */
    public int from;

    public void md() {}

    public void openUrl(PelviriaFragment fragment,View view) {
        closeRed(view);
        if (fragment != null) {
            if (needLogin() && !fragment.isLoggedIn()) {
                fragment.openWeiXinLoginNoExtras(false, "");
            } else {
                if (!TextUtils.isEmpty(getUrl())) {
                    // Checked before the in-app scheme, so a URL containing both opens in the web
                    // view, and that branch returns before md runs.
                    if (getUrl().contains("http")) {
                        fragment.openSignedWeb(isSign(), getTitle(), getUrl());
                        return;
                    }
                    if (getUrl().contains("pelviria:")) {
                        fragment.openTrimmedLink(getUrl());
                    }
                }
                // Subclass hook, reached for in-app links, empty URLs and URLs matching neither
                // check.
                md();
            }

        }

    }

    public boolean fromMyPage(){
        return from==1;
    }

    public boolean fromFindPage(){
        return  from==0;
    }

    public void showRed(View redView){
        if(redView!=null){
            if(isRed()){
                redView.setVisibility(View.VISIBLE);
            }else {
                redView.setVisibility(View.GONE);
            }
        }
    }

    public boolean isRed(){
        // The coupon entry on the my page uses the separate mine_coupon point instead of the alias
        // lookup.
        if(getItemKey().equals("coupon")&&fromMyPage()){
            return RedPointController.getInstance().shouldShowRed("mine_coupon");
        }else {
            return RedPointController.getInstance().shouldShowRedForAlias(getItemKey());
        }

    }

    public void closeRed(View redView){
        if(redView!=null){
            redView.setVisibility(View.GONE);
        }
        // Items with the default empty key skip the controller; closing the coupon entry also
        // closes mine_coupon.
        if(!TextUtils.isEmpty(getItemKey())){
            RedPointController.getInstance().setRedPoint(getItemKey(),false);
            if(getItemKey().equals("coupon")){
                RedPointController.getInstance().closeRedPoint("mine_coupon");
            }
        }


    }


    public boolean needLogin(){
        return  false;

    }
}
