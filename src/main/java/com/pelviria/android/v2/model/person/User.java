/*
 * Holds the logged-in user's profile, security flags and finance data, and turns the finance part
 * into figures for display. After finance is set, initObs() must be called to refresh the derived
 * public fields and the string values in obsMap; until then they keep their earlier values, or
 * zeros. getTodayEarnings and getTotalEarnings read the finance profit directly, so they are
 * current even before initObs runs. The nested IdCard, AuditPic and SecondContact classes are
 * plain holders for parts of the same JSON.
 */
package com.pelviria.android.v2.model.person;

import android.content.Context;
import android.databinding.ObservableArrayMap;
import android.widget.ImageView;

import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pelviria.android.util.glide.ImageLoader;
import com.pelviria.android.v2.model.monetaryfund.MonetaryFund;
import com.pelviria.android.v2.model.observer.ObservableInitializer;
import com.pelviria.android.v3.model.user.Assets;
import com.pelviria.android.v3.model.user.Finance;

import java.util.Calendar;
import java.util.Locale;

/**
 * The logged-in user as the server sends it (and as it is cached, encrypted, on disk). initObs()
 * derives the asset figures the "mine" pages bind from the finance part.
 */
public class User extends JsonAwareObject implements ObservableInitializer {

    private long id;
    private String token;
    private String nickName;
    private String phone;
    private String email;
    public String gender;
    public String portraitPath;
    private String userLevel;
    private boolean temp;
    private boolean bindWechat;
    private boolean nickNameResetAble;
    private boolean setupLoginPassword;
    private boolean setupPayPassword;
    private boolean samePassword;
    private boolean showWybIcon;
    private double wybTotalAmpount;
    private String abilityToTakeRisks;
    private boolean toTestAble;
    private int unreadInnerMailCount;
    private long repayDate;
    private String gesturePassword;
    private IdCard idCard;
    private AuditPic auditPic;
    private SecondContact secondContact;
    /**
     * Source of every derived figure in initObs; it may be null, and then those figures are left
     * as they were.
     */
    private Finance finance;
    private MonetaryFund monetaryFund;

    /** Derived by initObs(); not part of the JSON. */
    @JsonIgnore
    public final ObservableArrayMap<String, String> obsMap = new ObservableArrayMap<>();
    /**
     * Cash of 1000 or more counts: 999.99 gives false, 1000.00 gives true.
     */
    @JsonIgnore
    public boolean cashBigThanThousand;
    @JsonIgnore
    public String assetInfoStr;
    /**
     * Total assets taken from finance.getAssets().getTotal(). The investment part of assetInfoStr
     * is this minus cash.
     */
    @JsonIgnore
    public double accountEquity;
    @JsonIgnore
    public double wybBalance;
    @JsonIgnore
    public double dcbBalance;
    @JsonIgnore
    public double yxtBalance;
    @JsonIgnore
    public double allWithdraw;
    @JsonIgnore
    public double allRecharge;
    /**
     * Set by initObs from today's earnings and cleared by earningsFinish.
     */
    @JsonIgnore
    private boolean earningsUpdated;

    /**
     * Each level (finance, assets, investment assets, cash assets, profit) is null-checked, so a
     * missing part only skips its fields. Skipped fields keep the values from an earlier call
     * rather than going back to zero. cash is local and starts at 0 on each call, so a missing
     * cash part shows 0.00 while a missing total keeps the old accountEquity.
     */
    @Override
    public void initObs() {
        Assets assets = finance != null ? finance.getAssets() : null;
        Finance.Profit p = finance != null ? finance.getProfit() : null;
        double cash = 0;
        if (assets != null) {
            accountEquity = assets.getTotal();
            if (assets.getInvestmentAssets() != null) {
                wybBalance = assets.getInvestmentAssets().getCurrentProduct();
                dcbBalance = assets.getInvestmentAssets().getFinancePlan();
                yxtBalance = assets.getInvestmentAssets().getLoan();
            }
            if (assets.getCashAssets() != null) {
                cash = assets.getCashAssets().getCash();
            }
        }
        if (p != null) {
            allWithdraw = p.getAllWithdraw();
            allRecharge = p.getAllCharge();
        }
        // Uses the local cash, so this flag goes false whenever the cash part is missing.
        cashBigThanThousand = cash >= 1000;
        // The investment figure is total minus cash, not the sum of the wyb, dcb and yxt balances.
        // For example, a total of 5000 and cash of 1200 give "总资产 5000.00 = 可用余额 1200.00 + 投资资产
        // 3800.00".
        assetInfoStr = "总资产 " + money(accountEquity) + " = 可用余额 " + money(cash) + " + 投资资产 "
                + money(accountEquity - cash);
        // Both totalAssets and accountEquity carry the same total. The keys are the names the
        // bound layouts read, so renaming one breaks its binding.
        obsMap.put("totalAssets", money(accountEquity));
        obsMap.put("accountEquity", money(accountEquity));
        obsMap.put("availableBalance", money(cash));
        obsMap.put("wybBalance", money(wybBalance));
        obsMap.put("dcbBalance", money(dcbBalance));
        obsMap.put("yxtBalance", money(yxtBalance));
        obsMap.put("addupRecharge", money(allRecharge));
        obsMap.put("addupWithdraw", money(allWithdraw));
        obsMap.put("todayEarnings", money(getTodayEarnings()));
        obsMap.put("totalEarnings", money(getTotalEarnings()));
        // Any nonzero figure, negative included, marks earnings as updated. Running initObs again
        // sets the flag anew even after earningsFinish has cleared it.
        earningsUpdated = getTodayEarnings() != 0;
    }

    /**
     * Locale.US keeps the decimal point a dot on any device locale, and there is no grouping:
     * 1234.5 becomes "1234.50".
     */
    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Returns 0 when finance or its profit is missing, so callers can't tell an absent figure from
     * a real zero.
     */
    public double getTodayEarnings() {
        return finance != null && finance.getProfit() != null ? finance.getProfit().getToday() : 0;
    }

    public double getTotalEarnings() {
        return finance != null && finance.getProfit() != null ? finance.getProfit().getTotal() : 0;
    }

    /** True until the earnings animation has been shown for the latest figures. */
    public boolean isEarningsUpadte() {
        return earningsUpdated;
    }

    /**
     * Called once the earnings display is done; stays cleared until the next initObs sees nonzero
     * earnings.
     */
    public void earningsFinish() {
        earningsUpdated = false;
    }

    @JsonIgnore
    public String getAddupRechargeStr() {
        // Unlike the numeric getters, this returns null rather than 0 when finance or profit is
        // missing.
        return finance != null && finance.getProfit() != null ? finance.getProfit().getAllChargeStr() : null;
    }

    @JsonIgnore
    public String getAddupWithdrawStr() {
        return finance != null && finance.getProfit() != null ? finance.getProfit().getAllWithdrawStr() : null;
    }

    /** Key of this user's own preference file. */
    public String md5Id() {
        // Hashes the decimal text of id, so id 42 hashes "42". Users with the same id share one
        // preference file.
        return HashUtil.md5(String.valueOf(id));
    }

    public String greeting() {
        // Reads the device clock in the default time zone. Hours 0–11 give the morning greeting,
        // 12–17 the afternoon one, and 18–23 the evening one, so 17:59 still says afternoon. A
        // null nickName leaves only the greeting and the comma.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String part = hour < 12 ? "上午好" : (hour < 18 ? "下午好" : "晚上好");
        return part + "，" + (nickName != null ? nickName : "");
    }

    public void setCirclePhotoToImageView(Context context, ImageView imageView) {
        // Same as the three-argument form with flag false.
        setCirclePhotoToImageView(context, imageView, false);
    }

    public void setCirclePhotoToImageView(Context context, ImageView imageView, boolean flag) {
        // Loads portraitPath as a circular image; flag is passed through to ImageLoader.loadCircle
        // unchanged.
        ImageLoader.loadCircle(context, imageView, portraitPath, flag);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public boolean isTemp() {
        return temp;
    }

    public void setTemp(boolean temp) {
        this.temp = temp;
    }

    public boolean isBindWechat() {
        return bindWechat;
    }

    public void setBindWechat(boolean bindWechat) {
        this.bindWechat = bindWechat;
    }

    public boolean isNickNameResetAble() {
        return nickNameResetAble;
    }

    public void setNickNameResetAble(boolean nickNameResetAble) {
        this.nickNameResetAble = nickNameResetAble;
    }

    public boolean isSetupLoginPassword() {
        return setupLoginPassword;
    }

    public void setSetupLoginPassword(boolean setupLoginPassword) {
        this.setupLoginPassword = setupLoginPassword;
    }

    public boolean isSetupPayPassword() {
        return setupPayPassword;
    }

    public void setSetupPayPassword(boolean setupPayPassword) {
        this.setupPayPassword = setupPayPassword;
    }

    public boolean isSamePassword() {
        return samePassword;
    }

    public void setSamePassword(boolean samePassword) {
        this.samePassword = samePassword;
    }

    public boolean isShowWybIcon() {
        return showWybIcon;
    }

    public void setShowWybIcon(boolean showWybIcon) {
        this.showWybIcon = showWybIcon;
    }

    public double getWybTotalAmpount() {
        return wybTotalAmpount;
    }

    /** The risk level from the user's risk assessment. */
    public String getAbilityToTakeRisks() {
        return abilityToTakeRisks;
    }

    /** Whether the risk assessment can be taken (again). */
    public boolean isToTestAble() {
        return toTestAble;
    }

    public int getUnreadInnerMailCount() {
        return unreadInnerMailCount;
    }

    public void setUnreadInnerMailCount(int unreadInnerMailCount) {
        this.unreadInnerMailCount = unreadInnerMailCount;
    }

    public long getRepayDate() {
        return repayDate;
    }

    public void setRepayDate(long repayDate) {
        this.repayDate = repayDate;
    }

    public String getGesturePassword() {
        return gesturePassword;
    }

    public void setGesturePassword(String gesturePassword) {
        this.gesturePassword = gesturePassword;
    }

    public IdCard getIdCard() {
        return idCard;
    }

    public void setIdCard(IdCard idCard) {
        this.idCard = idCard;
    }

    public AuditPic getAuditPic() {
        return auditPic;
    }

    public void setAuditPic(AuditPic auditPic) {
        this.auditPic = auditPic;
    }

    public SecondContact getSecondContact() {
        return secondContact;
    }

    public void setSecondContact(SecondContact secondContact) {
        this.secondContact = secondContact;
    }

    public Finance getFinance() {
        return finance;
    }

    public void setFinance(Finance finance) {
        this.finance = finance;
    }

    @JsonIgnore
    public Finance.Profit getProfit() {
        // Shortcut to finance's profit, or null without finance. It is marked JsonIgnore, so it is
        // not written as a JSON property of its own.
        return finance != null ? finance.getProfit() : null;
    }

    public MonetaryFund getMonetaryFund() {
        return monetaryFund;
    }

    public void setMonetaryFund(MonetaryFund monetaryFund) {
        this.monetaryFund = monetaryFund;
    }

    /**
     * Real name and card number from the user's identity details.
     */
    public static class IdCard extends JsonAwareObject {
        private String realName;
        private String cardNo;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }
    }

    public static class AuditPic extends JsonAwareObject {
        private int status;
        private String message;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * The second contact's name, phone and relationship, as plain strings.
     */
    public static class SecondContact extends JsonAwareObject {
        private String name;
        private String phone;
        private String relationship;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRelationship() {
            return relationship;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }
    }
}
