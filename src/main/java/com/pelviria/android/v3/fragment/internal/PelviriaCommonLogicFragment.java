/*
 * Static helpers that write fund statistics into TextViews and build a readable bank limit string
 * from up to three optional limits, plus a private lookup of message-hint flags by module name.
 * The stats helpers return whether a number, rather than substitution text, was displayed.
 */
package com.pelviria.android.v3.fragment.internal;

import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.control.common.MessageHintBroadcastReceiver;
import com.pelviria.android.util.TextUtil;
import com.pelviria.android.v2.model.bank.ThirdPartyPayment;
import com.pelviria.android.v2.model.monetaryfund.MonetaryFund;
import com.pelviria.android.v2.model.other.Hint;

/**
 * 与不好里相关的子Fragment抽象类。
 */
public abstract class PelviriaCommonLogicFragment extends PelviriaRedirectFragment {

	/**
	 * Returns the Hint flag for "auditPic", "interest" or "innerMail", and false when there is no
	 * current hint or the name is any other string.
	 */
	private boolean hasHint(String module) {
		
		Hint hint = MessageHintBroadcastReceiver.getHint();
		if(null != hint) {
			if("auditPic".equals(module)) {
				return hint.isAuditPic();
			} else if("interest".equals(module)) {
				return hint.isInterest();
			} else if("innerMail".equals(module)) {
				return hint.isInnerMail();
			} 		
		}
		
		return false;
	}
    
    /**
     * Substitution text wins over the value whenever it is non-null. Null stats clear the view,
     * and a null view leaves everything untouched. The result is true only when the formatted
     * value with fractionalDigits was written.
     */
    public static boolean setMoneyStats(final MonetaryFund.Stats stats, final TextView dst, int fractionalDigits) {
    	boolean isMoney = false;
    	
        if (dst != null) {
            if (stats != null) {
                if (stats.getSubstitution() == null) {
                	
                	isMoney =true;
                	              	         
                    dst.setText(formatDecimals(stats.getValue(), fractionalDigits));
                } else {
                    dst.setText(stats.getSubstitution());
                }
            } else {
                dst.setText("");
            }
        }
        
        return isMoney;
    }
    
    /**
     * Same rules as setMoneyStats, with the fraction fixed at 4 digits.
     */
    public static boolean setInterestStats(final MonetaryFund.Stats stats, final TextView dst) {
    	boolean isInterest = false;
    	
        if (dst != null) {
            if (stats != null) {
                if (stats.getSubstitution() == null) {
                	isInterest = true;
                	
                    dst.setText(formatDecimals(stats.getValue(),4));
                } else {
                    dst.setText(stats.getSubstitution());
                }
            } else {
                dst.setText("");
            }
        }   
        
        return isInterest;
    }
    
    /**
     * 将您的银行充/取限额转化成友好型字符串格式。
     */
    public static String formatBankRechargeRestriction(final ThirdPartyPayment.Restriction restriction, final int unit,
            final String unitSuffix, final String separator) {
        // A null restriction gives null, while a restriction with all three limits null gives an
        // empty string.
        if (restriction == null) {
            return null;
        } else {
            final StringBuilder builder = new StringBuilder();
            boolean appended = false;
            
            // Each present limit adds its label text and then the shortened amount, and the
            // separator goes only between parts. With maxSingle and maxMonth set and maxDay null,
            // the result is per_order text and amount, then separator, then per_month text and
            // amount.
            if (restriction.getMaxSingle() != null) {
                if (appended) {
                    builder.append(separator);
                }
                builder.append(getStringSafe(R.string.per_order));
                builder.append(TextUtil.shortForNumber(restriction.getMaxSingle().doubleValue(), unit, unitSuffix));
                appended = true;
            }
            
            if (restriction.getMaxDay() != null) {
                if (appended) {
                    builder.append(separator);
                }
                builder.append(getStringSafe(R.string.per_day));
                builder.append(TextUtil.shortForNumber(restriction.getMaxDay().doubleValue(), unit, unitSuffix));
                appended = true;
            }
            
            if (restriction.getMaxMonth() != null) {
                if (appended) {
                    builder.append(separator);
                }
                builder.append(getStringSafe(R.string.per_month));
                builder.append(TextUtil.shortForNumber(restriction.getMaxMonth().doubleValue(), unit, unitSuffix));
            }
            
            return builder.toString();
        }
    }
}
