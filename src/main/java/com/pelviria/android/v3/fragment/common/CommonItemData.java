/*
 * Mutable holder for one list row's text, target URL and flags. It is filled through setters, the
 * field constructor, or an HtmlPage, from which it copies title, subtitle and URL.
 */
package com.pelviria.android.v3.fragment.common;

import com.pelviria.android.config.model.HtmlPage;
import com.pelviria.android.control.settings.SettingsManager;

public class CommonItemData {
    private String title;
    private String name;
    private String subtitle;
    private boolean sign;
    private String url;
    /**
     * Key passed to SettingsManager by refreshSign to recompute the sign flag.
     */
    private String settingKey;
    private String extra;
    public int source;
    //是否由HtmlPage加载
    private boolean fromHtmlPage = false;

    /**
     * Only read and written through setRedDot and isRedDot; nothing here sets it from a page.
     */
    private boolean redDot = false;

    public CommonItemData() {
    }

    /**
     * A null page leaves every field at its default and fromHtmlPage false; name and sign are
     * never taken from the page.
     */
    public CommonItemData(HtmlPage htmlPage) {
        if(htmlPage!=null){
            title = htmlPage.getTitle();
            subtitle = htmlPage.getSubtitle();
            url = htmlPage.getUrl();
            fromHtmlPage = true;
        }
    }

    public CommonItemData(String title, String name, String subtitle, boolean sign, String url) {
        this.title = title;
        this.name = name;
        this.subtitle = subtitle;
        this.sign = sign;
        this.url = url;
    }

    /**
     * Overwrites only title, subtitle and URL, so name, sign, settingKey and extra set earlier
     * survive a reload.
     */
    public void loadFromPage(HtmlPage htmlPage){
        if(htmlPage!=null){
            title = htmlPage.getTitle();
            subtitle = htmlPage.getSubtitle();
            url = htmlPage.getUrl();
            fromHtmlPage = true;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isSign() {
        return sign;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }
    public String getUrl() {
        return url;
    }

    public void setSettingKey(String key) {
        this.settingKey = key;
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
    }

    public String getSettingKey() {
        return settingKey;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void refreshSign(){
        // Replaces any sign value given to a constructor or setSign with the stored flag for
        // settingKey.
        sign = SettingsManager.isFlagSetForKey(settingKey);
    }

    public String getExtra() {
        return extra;
    }

    public boolean isFromHtmlPage() {
        return fromHtmlPage;
    }

    public boolean isRedDot() {
        return redDot;
    }

    public void setFromHtmlPage(boolean fromHtmlPage){
        this.fromHtmlPage = fromHtmlPage;
    }


}
