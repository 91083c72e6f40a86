/*
 * Carries one asset record: amount, time, effective days, status, style text and a list of detail
 * records. getMoneyDays joins the formatted amount with a day count. getActionTimeDesc prefers its
 * stored text and otherwise formats the time, and isHighLight tests the style. initDetailStatus
 * copies the status into each detail record, so it must run after both status and recordHistory
 * are set.
 */
package com.pelviria.android.v3.model.product;

import android.text.TextUtils;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.R;
import com.pelviria.android.util.NumberFormatUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Because this type is Serializable, Java serialization also needs every AssetDetailRecord kept in
 * recordHistory to be serializable.
 */
public class AssetRecord extends JsonAwareObject implements Serializable {

    private long id;

    private double amount;

    private long time;

    private int effectiveDays;

    private String statusDesc;

    public int status;

    private String note;

    private String style;


    public String actionTimeDesc;

    public String desc;
    public int type;

    private String helpDesc;

	private String textString;


    /**
     * Starts as an empty list, so getRecordHistory returns non-null until setRecordHistory stores
     * another list, which may be null.
     */
    private List<AssetDetailRecord> recordHistory = new ArrayList<>();

    public boolean isOpen = false;



    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getEffectiveDays() {
        return effectiveDays;
    }

    /**
     * The amount, with two decimals, goes into the amount_yuan template. The day part is added
     * after two spaces only for a positive count: 30 days appends the round_day text for 30, while
     * 0 or a negative count leaves just the amount.
     */
    public String getMoneyDays() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(BaseFragment.formatResString(R.string.amount_yuan, NumberFormatUtil.formatDecimalDigits(getAmount(), 2)));
        if (getEffectiveDays() > 0) {
            stringBuffer.append("  ");
            stringBuffer.append(BaseFragment.formatResString(R.string.round_day, getEffectiveDays()));
        }
        return stringBuffer.toString();
    }

    public void setEffectiveDays(int effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<AssetDetailRecord> getRecordHistory() {
        return recordHistory;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setActionTimeDesc(String actionTimeDesc) {
        this.actionTimeDesc = actionTimeDesc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRecordHistory(List<AssetDetailRecord> recordHistory) {
        this.recordHistory = recordHistory;
    }

    public String getActionTimeDesc() {
        // A null or empty stored text falls back to time formatted as yyyy.MM.dd HH:mm.
        if (!TextUtils.isEmpty(actionTimeDesc)) {
            return actionTimeDesc;
        } else {
            return HashUtil.formatTime(time, "yyyy.MM.dd HH:mm");
        }
    }

    public String getHelpDesc() {
        return helpDesc;
    }

    public void setHelpDesc(String helpDesc) {
        this.helpDesc = helpDesc;
    }

	public String getTextString() {
		return textString;
	}

	public void setTextString(String textString) {
		this.textString = textString;
	}

    /**
     * Overwrites each detail record's status with this record's status; a null list is skipped,
     * and records added later keep their own status.
     */
    public void initDetailStatus() {
        if (recordHistory != null) {
            for (AssetDetailRecord assetDetailRecord : recordHistory) {
                assetDetailRecord.status = this.status;
            }
        }
    }

    /**
     * Case-sensitive match on the literal, so a null style gives false.
     */
    public boolean isHighLight() {
        return "highlight".equals(getStyle());
    }

}
