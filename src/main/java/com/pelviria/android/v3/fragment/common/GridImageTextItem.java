package com.pelviria.android.v3.fragment.common;

import android.graphics.drawable.Drawable;

import com.pelviria.android.control.redpoint.RedPointController;
import com.pelviria.android.v2.api.request.BaseAPIRequest;

/**
 * One entry of a grid of icons with a name and description (invest, discover, mine pages): it opens
 * its url (signed when sign is set) and shows a red dot while its red point key is unread.
 */
public class GridImageTextItem {

    private String name;
    private String desc;
    private String url;
    private String imageUrl;
    private Drawable drawable;
    private String redPointKey;
    private String status;
    private boolean sign;
    private boolean showRedDot;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSignedUrl() {
        return BaseAPIRequest.assembleSignedUrl(url, null);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public String getRedPointKey() {
        return redPointKey;
    }

    public void setRedPointKey(String redPointKey) {
        this.redPointKey = redPointKey;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    /** Reads whether the item's red point is still to be shown. */
    public void setRedPointStatus() {
        showRedDot = RedPointController.getInstance().shouldShowRed(redPointKey);
    }
}
