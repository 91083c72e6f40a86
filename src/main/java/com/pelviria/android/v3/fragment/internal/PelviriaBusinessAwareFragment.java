/*
 * Reads typed values and JSON-encoded models out of the fragment's argument Bundle, and supplies
 * static helpers that format money and rates for display. Primitive getters fall back to a
 * sentinel (-1, BusinessAware.INVALID_TYPE or false) when the Bundle or key is absent. Model
 * getters read a byte array and turn it into an object with a new Jackson ObjectMapper; they
 * return null if nothing is stored or it fails to parse. The formatters all build a default-locale
 * NumberFormat per call, so grouping and decimal separators follow the device locale.
 */
package com.pelviria.android.v3.fragment.internal;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.melsanor.android.core.util.LogUtil;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelviria.R;
import com.pelviria.android.business.BusinessAware;
import com.pelviria.android.common.ArgsProvider;
import com.pelviria.android.v2.model.bank.BankCard;
import com.pelviria.android.v2.model.invest.Redeem;
import com.pelviria.android.v3.fragment.mine.account.coupon.redemption.RedemptionModel;
import com.pelviria.android.v3.model.product.CurrentProduct;
import com.pelviria.android.v3.model.share.FinancePlanShare;

import java.io.IOException;
import java.text.NumberFormat;

public abstract class PelviriaBusinessAwareFragment extends PelviriaTitleFragment implements ArgsProvider {

    /**
     * Returns BusinessAware.INVALID_TYPE both when there are no arguments and when the key is
     * missing, so callers test for that sentinel.
     */
    public int getProjectType() {
        int projectType = BusinessAware.INVALID_TYPE;
        if (getArguments() != null) {
            projectType = getArguments().getInt("projectType", BusinessAware.INVALID_TYPE);
        }
        return projectType;
    }

    /**
     * Like the other long and int getters below, -1 comes back both for absent arguments and for a
     * missing key.
     */
    public long getUserId() {
        long userId = -1;
        if (getArguments() != null) {
            userId = getArguments().getLong("userid", -1);
        }
        return userId;
    }

    public long getYxtId() {
        return getArguments() != null ? getArguments().getLong("yxtID", -1) : -1;
    }

    public long getYxtClaimId() {
        long yxtClaimId = -1;
        if (getArguments() != null) {
            yxtClaimId = getArguments().getLong("yxtClaimID", -1);
        }
        return yxtClaimId;
    }

    public int getYxtFromType() {
        return getArguments() != null ? getArguments().getInt("yxtFromType", -1) : -1;
    }

    public int getDcbType() {
        return getArguments() != null ? getArguments().getInt("dcbType", -1) : -1;
    }

    public long getDcbId() {
        return getArguments() != null ? getArguments().getLong("dcbID", -1) : -1;
    }

    public long getDcbClaimId() {
        return getArguments() != null ? getArguments().getLong("dcbClaimId", -1) : -1;
    }

    public long getDcbVClaimId() {
        return getArguments() != null ? getArguments().getLong("dcbVClaimId", -1) : -1;
    }

    /**
     * Reads the JSON bytes under "redeem" into a Redeem. It returns null when there are no
     * arguments, no bytes, or the bytes fail to parse or map; the stack trace is printed and
     * nothing is thrown. The financePlanShare, projectDetail, bankCard, currentProduct and
     * redemption getters follow the same path.
     */
    public Redeem getRedeem() {
        Redeem redeem = null;
        if (getArguments() != null) {
            byte[] bytes = getArguments().getByteArray("redeem");
            if (null != bytes) {
                try {
                    redeem = new ObjectMapper().readValue(bytes, Redeem.class);
                } catch (JsonParseException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                } catch (JsonMappingException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                } catch (IOException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return redeem;
    }

    public FinancePlanShare getFinancePlanShare() {
        FinancePlanShare financePlanShare = null;
        if (getArguments() != null) {
            byte[] bytes = getArguments().getByteArray("financePlanShare");
            if (bytes != null) {
                try {
                    financePlanShare = new ObjectMapper().readValue(bytes, FinancePlanShare.class);
                } catch (JsonParseException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                } catch (JsonMappingException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                } catch (IOException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return financePlanShare;
    }

    /**
     * A missing key reads as false, the same as absent arguments.
     */
    public boolean isNoviceOnly() {
        boolean isNoviceOnly = false;
        if (getArguments() != null) {
            isNoviceOnly = getArguments().getBoolean("noviceOnly");
        }
        return isNoviceOnly;
    }

    public boolean isPromotion() {
        return getArguments() != null && getArguments().getBoolean("isPromotion");
    }

    public long getTargetId() {
        long targetId = -1;
        if (getArguments() != null) {
            targetId = getArguments().getLong("targetId", -1);
        }
        return targetId;
    }

    public long getProjectId() {
        long projectId = -1;
        if (getArguments() != null) {
            projectId = getArguments().getLong("projectId", -1);
        }
        return projectId;
    }

    public int getInvestStyle() {
        return getArguments() != null ? getArguments().getInt("investStyle", -1) : -1;
    }

    /**
     * The caller picks the target class, so the same "projectDetail" bytes can be read as whatever
     * detail type the page expects; a class that doesn't fit the JSON gives null through the
     * caught mapping exception.
     */
    public <T> T getProjectDetail(Class<T> clz) {
        T detail = null;
        if (getArguments() != null) {
            byte[] bytes = getArguments().getByteArray("projectDetail");
            if (bytes != null) {
                try {
                    detail = new ObjectMapper().readValue(bytes, clz);
                } catch (JsonParseException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                } catch (JsonMappingException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                } catch (IOException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return detail;
    }

    public BankCard getBankCard() {
        BankCard bankCard = null;
        if (getArguments() != null) {
            byte[] bytes = getArguments().getByteArray("bankCard");
            if (bytes != null) {
                try {
                    bankCard = new ObjectMapper().readValue(bytes, BankCard.class);
                } catch (JsonParseException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                } catch (JsonMappingException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                } catch (IOException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return bankCard;
    }

    public CurrentProduct getCurrentProduct() {
        CurrentProduct currentProduct = null;
        if (getArguments() != null) {
            byte[] bytes = getArguments().getByteArray("currentProduct");
            if (bytes != null) {
                try {
                    currentProduct = new ObjectMapper().readValue(bytes, CurrentProduct.class);
                } catch (JsonParseException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                } catch (JsonMappingException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                } catch (IOException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return currentProduct;
    }

    /**
     * Unlike the other number getters, -1 only comes back when there are no arguments; a missing
     * key yields getDouble's default of 0.0.
     */
    public double getRechargeAmount() {
        return getArguments() != null ? getArguments().getDouble("rechargeAmount") : -1d;
    }

    /**
     * Exactly two decimals for a whole amount, e.g. 1500 gives "1,500.00" in a locale that groups
     * with commas.
     */
    public static final String formatLongAmount(long amount) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        return nf.format(amount);
    }

    /**
     * Two fixed decimals: 1234.5 gives "1,234.50"; NumberFormat rounds half-even, so 0.125 gives
     * "0.12".
     */
    public static final String formatMoney(double amount) {

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        return nf.format(amount);
    }

    /**
     * 格式化金额，去掉逗号
     *
     * @param amount 金额
     * @return 格式化后的金额
     */
    public static final String formatMoneyPlain(double amount) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        // Only ',' characters are stripped from the grouped result, so 1234.5 gives "1234.50"
        // where the locale groups with commas.
        return nf.format(amount).replace(",", "");
    }

    /**
     * Amounts of 10000 or more are divided by 10000 and tagged 万 with up to six decimals and no
     * trailing zeros: 25000 gives "2.5万", 12345.678 gives "1.234568万". Smaller amounts keep the
     * formatter's default maximum fraction digits.
     */
    public static final String formatWan(double amount) {

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumFractionDigits(0);

        StringBuffer money = new StringBuffer();
        if (amount >= 10000) {
            nf.setMaximumFractionDigits(6); // 0.123456
            money.append(nf.format(amount / 10000));
            money.append("万");
        } else {
            money.append(nf.format(amount));
        }

        return money.toString();
    }

    public static final String formatWanOrQian(double amount) {

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumFractionDigits(0);

        StringBuffer money = new StringBuffer();
        // The 万 test comes first, so 20000 gives "2万" rather than "20千". 千 is used only for exact
        // multiples of 1000 below 10000, so 3000 gives "3千" while 3500 falls through to "3,500".
        // The last branch caps at two decimals, and negative amounts always land there.
        if (amount >= 10000) {
            nf.setMaximumFractionDigits(6); // 0.123456
            money.append(nf.format(amount / 10000));
            money.append("万");
        } else if (amount >= 1000 && amount % 1000 == 0) {
            money.append(nf.format(amount / 1000));
            money.append("千");
        } else {
            nf.setMaximumFractionDigits(2);
            money.append(nf.format(amount));
        }

        return money.toString();
    }

    /**
     * Pads or rounds to exactly the given count, e.g. (3.14159, 3) gives "3.142";
     * formatDecimalsFixed produces the same output.
     */
    public static final String formatDecimals(double amount, int decimals) {

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(decimals);
        nf.setMinimumFractionDigits(decimals);

        return nf.format(amount);
    }

    /**
     * An interest rate as the pages show it, with two decimals: 6 gives "6.00".
     */
    public static final String formatInterest(double rate) {
        return formatDecimals(rate, 2);
    }

    /**
     * Colours the characters from start (inclusive) to end (exclusive) of the view's text.
     */
    public static void setSubTextColor(TextView textView, int start, int end, int color) {
        SpannableString text = new SpannableString(textView.getText());
        // end is clamped to the text length, so an overlong end colours to the last character.
        // start is not clamped and must lie between 0 and the clamped end, or setSpan throws.
        // Spans already on the text are copied into the new SpannableString.
        text.setSpan(new ForegroundColorSpan(color), start, Math.min(end, text.length()),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    /**
     * Gives the same two-decimal output as formatMoney.
     */
    public static final String formatMoneyDefault(double amount) {

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        return nf.format(amount);
    }

    /**
     * 格式化指定小数点的金额，最大和最小数字均为指定位数
     *
     * @param amount
     * @param decimals
     */
    public static final String formatDecimalsFixed(double amount, int decimals) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(decimals);
        nf.setMinimumFractionDigits(decimals);

        return nf.format(amount);
    }

    /**
     * 格式化指定小数点的金额
     *
     * @param amount
     * @param minDecimals 最小小数点位数
     * @param maxDecimals 最大小数点位数
     */
    public static final String formatDecimalsRange(double amount, int minDecimals, int maxDecimals) {
        NumberFormat nf = NumberFormat.getInstance();
        // The maximum is set before the minimum. If minDecimals exceeds maxDecimals,
        // setMinimumFractionDigits raises the maximum to match, so (1.5, 3, 2) gives "1.500".
        nf.setMaximumFractionDigits(maxDecimals);
        nf.setMinimumFractionDigits(minDecimals);

        return nf.format(amount);
    }

    /**
     * 格式化指定小数点的金额，只限定最大位数
     *
     * @param amount
     * @param maxDecimals
     */
    public static final String formatMaxDecimals(double amount, int maxDecimals) {
        NumberFormat nf = NumberFormat.getInstance();
        // The minimum stays at the formatter's default of zero, so trailing zeros drop: (2.10, 2)
        // gives "2.1".
        nf.setMaximumFractionDigits(maxDecimals);

        return nf.format(amount);
    }

    /**
     * Maps 1, 2 and 3 to the day, week and month resource strings. Any other unit logs an error
     * and returns defaultDesc unchanged, so callers pass in the text they want shown for unknown
     * units.
     */
    public static String getTermUnitDesc(int termUnit, String defaultDesc) {
        switch (termUnit) {
            case 1:
                defaultDesc = getResString(R.string.day);
                break;
            case 2:
                defaultDesc = getResString(R.string.week);
                break;
            case 3:
                defaultDesc = getResString(R.string.months);
                break;
            default:
                LogUtil.e("", "getTermUnitDesc: unknown term unit " + termUnit + ", default to " + defaultDesc);
                break;
        }
        return defaultDesc;
    }

    /**
     * The same decode path as getRedeem, here for the "redemption" bytes.
     */
    public RedemptionModel getRedemption() {
        RedemptionModel redemption = null;
        if (getArguments() != null) {
            byte[] bytes = getArguments().getByteArray("redemption");
            if (null != bytes) {
                try {
                    redemption = new ObjectMapper().readValue(bytes, RedemptionModel.class);
                } catch (JsonParseException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                } catch (JsonMappingException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                } catch (IOException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return redemption;

    }


}
