/*
 * Root of the app's global configuration as Jackson reads it from JSON. Most entries are nested
 * config objects. @JsonProperty maps JSON keys whose names differ from the Java field, such as
 * "launchers" to the splash banners. Some sections use getter and setter pairs, while others are
 * public fields read directly. The only logic is enablePhoto, which reads the upload switch.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v3.api.find.FindRequest;

import java.util.HashMap;
import java.util.List;

public class GlobalConfig extends JsonAwareObject {
    @JsonProperty("version")
    long configVersion;

    @JsonProperty("appVersion")
    private VersionConfig versionConfig;

    @JsonProperty("charge")
    private RechargeConfig rechargeConfig;

    @JsonProperty("values")
    ValuesConfig valueConfig;

    @JsonProperty("banners")
    private BannerConfig[] banners;

    /**
     * subBanners and debtTransferZone have no annotation, so they are bound by field name.
     * debtTransferZone also has accessors.
     */
    public BannerConfig[] subBanners;
    public BannerConfig[] debtTransferZone;

    private ImageConfig image;

    private GuideConfig guideConfig;

    private PushConfig pushConfig;

    private TitleConfig titleConfig;

    // 针对图片上传的全局状态 1：开；0：关闭
    public String uploadStatus;
    
    /**
     * True only for the exact text "1". Null, "0" or any other value gives false, and calling
     * equals on the literal avoids a null dereference.
     */
    public boolean enablePhoto() {
    	return "1".equals(uploadStatus);
    }

    @JsonProperty("webviews")
    private WebConfig webConfig;

    private InviteConfig invite;

    @JsonProperty("launchers")
    private SplashBannerConfig[] splashBannerConfig;

    @JsonProperty("customersSurvey")
    public MyFragmentBanner myFragmentBanner;

    /**
     * A single BannerConfig under "notice", unlike the banner arrays above.
     */
    @JsonProperty("notice")
    public BannerConfig noticeConfig;

    public long getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(long configVersion) {
        this.configVersion = configVersion;
    }

    public VersionConfig getVersionConfig() {
        return versionConfig;
    }

    public void setVersionConfig(VersionConfig versionConfig) {
        this.versionConfig = versionConfig;
    }

    public RechargeConfig getRechargeConfig() {
        return rechargeConfig;
    }

    public void setRechargeConfig(RechargeConfig rechargeConfig) {
        this.rechargeConfig = rechargeConfig;
    }

    public ValuesConfig getValueConfig() {
        return valueConfig;
    }

    public void setValueConfig(ValuesConfig valueConfig) {
        this.valueConfig = valueConfig;
    }

    public BannerConfig[] getBanners() {
        return banners;
    }

    public void setBanners(BannerConfig[] banners) {
        this.banners = banners;
    }

    public WebConfig getWebConfig() {
        return webConfig;
    }

    public void setWebConfig(WebConfig webConfig) {
        this.webConfig = webConfig;
    }

    public InviteConfig getInvite() {
        return invite;
    }

    public void setInvite(InviteConfig invite) {
        this.invite = invite;
    }

    public SplashBannerConfig[] getSplashBannerConfig() {
        return splashBannerConfig;
    }

    public void setSplashBannerConfig(SplashBannerConfig[] splashBannerConfig) {
        this.splashBannerConfig = splashBannerConfig;
    }

    public BannerConfig[] getDebtTransferZone() {
        return debtTransferZone;
    }

    public void setDebtTransferZone(BannerConfig[] debtTransferZone) {
        this.debtTransferZone = debtTransferZone;
    }

    public ImageConfig getImage() {
        return image;
    }

    public void setImage(ImageConfig image) {
        this.image = image;
    }

    /**
     * Unlike most sections, guideConfig, pushConfig and titleConfig have getters but no setters.
     */
    public GuideConfig getGuideConfig() {
        return guideConfig;
    }

    public PushConfig getPushConfig() {
        return pushConfig;
    }

    public TitleConfig getTitleConfig() {
        return titleConfig;
    }

    /**
     * Bound from the JSON key "items". It holds FindRequest.Items elements.
     */
    @JsonProperty("items")
    public List<FindRequest.Items> myFragmentItems;
    //page notice
    @JsonProperty("operations")
    public List<PageNoticeConfig> operations;

    /**
     * A String-keyed map of PageNoticeConfig, the same type the operations list holds. It has no
     * annotation, so it is bound by field name.
     */
    public HashMap<String, PageNoticeConfig> pageNotices;

    //系统维护
    @JsonProperty("systemMaintenance")
    public SystemMaintenance systemMaintenance;

    @JsonProperty("feedbackBanners")
    public FeedbackBannerConfig feedbackBanners;

    /** The opening times of each product type (2 DCB, 8 WYB, 0 YXT, 99 novice), by type. */
    @JsonProperty("bidOpeningTimes")
    public HashMap<Integer, BidOpeningTimeConfig.BidOpeningTime> bidOpeningTimes;
}
