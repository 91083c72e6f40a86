/*
 * Converts numeric status, term and coupon codes from the business models into localized labels,
 * and does the money arithmetic for earnings, loan repayments, withdrawal fees and coupon limits.
 * Every label goes through the two getString helpers, which read resources from the application
 * context held by CoreUtils. The earnings methods turn a percentage rate into a monthly fraction
 * and round each period's amount to cents with roundAmount, so totals match a per-period cent
 * schedule rather than a closed-form value. The coupon methods read a Coupon's discount and amount
 * objects and fall back to the no-coupon result when either is null. The unqualified status
 * constants are inherited through BusinessAware, and the class keeps no state beyond its log tag.
 */
package com.pelviria.android.business;

import android.util.Log;

import cn.melsanor.android.core.CoreUtils;

import com.pelviria.R;
import com.pelviria.android.v2.model.Coupon;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 操作业务相关模型对象工具类。
 */
public class BusinessUtil implements BusinessAware {
    private static final String TAG = "BusinessAwareUtil";

    /**
     * Resolves a string resource through the application context from CoreUtils, so the text
     * follows the app's current resource configuration.
     */
    protected static String getString(int resid) {
        return CoreUtils.getApplicationContext().getResources().getString(resid);
    }

    /**
     * Same lookup, with formatArgs substituted into the resource string as
     * Resources.getString(int, Object...) does.
     */
    protected static String getString(int resid, Object... formatArgs) {
        return CoreUtils.getApplicationContext().getResources().getString(resid, formatArgs);
    }

    /**
     * 解析企业信贷计划理财期限单位。
     * 
     * @param termUnit 理财期限单位代码（1 天，2 周，3 月）。
     * @return 对应的理财期限单位中文，未知代码按月处理。
     */
    public static final String parseTermUnit(int termUnit) {
        String unit;

        switch (termUnit) {
            case 1:
                unit = getString(R.string.day);
                break;
            case 2:
                unit = getString(R.string.week);
                break;
            case 3:
                unit = getString(R.string.months);
                break;
            // Code 3 and any unknown code both yield the months label, so a bad code still gives a
            // readable term rather than an empty string.
            default:
                unit = getString(R.string.months);
                break;
        }

        return unit;
    }

    /**
     * 生成理财期限中文描述信息。
     * 
     * @param term 理财期限长度。
     * @param termUnit 理财期限单位代码。
     * @return 理财期限中文描述，例如“1个月”，“2天”，“3周”等。
     */
    public static final String parseTerm(int term, int termUnit) {
        // Number and unit are joined without a separator: term 6 with unit code 3 gives "6"
        // followed by the months label.
        return new StringBuilder().append(term).append(parseTermUnit(termUnit)).toString();
    }

    /**
     * 解析标的转让状态。
     * 
     * @param dcbvStatus 标的转让状态代码。
     * @return 对应的中文描述。
     */
    public static final String parseDCBVClaimStatus(int dcbvStatus) {
        // Only code 250 maps to the buy label; every other value, including unknown ones, is shown
        // as transferred. isDCBVClaimSelling and isInProcessOfRedeemDCBV test the same 250 code.
        return ((dcbvStatus == 250) ? getString(R.string.buy) : getString(R.string.transfered));
    }

    public static boolean isDCBVClaimSelling(int dcbvClaimStatus) {
        return (dcbvClaimStatus == 250);
    }

    /**
     * 判断是否可投资企业信贷计划项目。
     * 
     * @param status 企业信贷计划代码。
     * @return 如果是可投资，则返回 true,否则返回 false。
     */
    public static boolean isYXTAvailable(int status) {
        // Uses the same below-400 threshold as parseYXTStatus, so a status labelled investable
        // there is always reported available here.
        return (status < 400);
    }

    /**
     * 解析企业信贷计划项目状态。
     * 
     * @param status 状态代码。
     * @return 对应状态的中文描述。 
     */
    public static String parseYXTStatus(int status) {
        String ret;

        // 如果是企业信贷计划的状态代码参考下面的代码清单。
        if (status < 400) {
            // 还可以投资
            ret = getString(R.string.invest);
        } else {
            // Codes of 400 and above must match a BusinessAware constant exactly; an unmatched
            // code returns an empty string without logging, unlike parseLoanStatus.
            switch (status) {
                case STATUS_SOLD_OUT:
                    ret = getString(R.string.sold_out);
                    break;
                case STATUS_RETURNING:
                    ret = getString(R.string.returning);
                    break;
                case STATUS_OVER_DUE:
                    ret = getString(R.string.over_dued);
                    break;
                case STATUS_RETURNED:
                    ret = getString(R.string.returned);
                    break;
                case STATUS_ADVANCED:
                    ret = getString(R.string.advanced);
                    break;
                case STATUS_FAILED:
                    ret = getString(R.string.failed);
                    break;
                default:
                    ret = "";
                    break;
            }
        }

        return ret;
    }

    /**
     * Labels either a claim (isClaim true) or a plan status; ret stays null when no case matches,
     * so the check at the end can log the unknown code.
     */
    public static final String parseLoanStatus(int status, boolean isClaim) {
        String ret = null;

        if (isClaim) {
            // 如果是债券的状态代码，则参考下面的代码清单。
            switch (status) {
                // Claims have no below-400 investable range and no sold-out or failed case: only
                // the listed constants produce text.
                case STATUS_YXT_CLAIM_IN_TRANSFERING:
                    ret = getString(R.string.buy);
                    break;
                case STATUS_YXT_CLAIM_TRANSFERED:
                    ret = getString(R.string.transfered);
                    break;
                case STATUS_RETURNING:
                    ret = getString(R.string.returning);
                    break;
                case STATUS_OVER_DUE:
                    ret = getString(R.string.over_dued);
                    break;
                case STATUS_RETURNED:
                    ret = getString(R.string.returned);
                    break;
                case STATUS_ADVANCED:
                    ret = getString(R.string.advanced);
                    break;
            }
        } else {
            // 如果是企业信贷计划的状态代码参考下面的代码清单。
            if (status < 400) {
                // 还可以投资
                ret = getString(R.string.invest);
            } else {
                switch (status) {
                    case STATUS_SOLD_OUT:
                        ret = getString(R.string.sold_out);
                        break;
                    case STATUS_RETURNING:
                        ret = getString(R.string.returning);
                        break;
                    case STATUS_OVER_DUE:
                        ret = getString(R.string.over_dued);
                        break;
                    case STATUS_RETURNED:
                        ret = getString(R.string.returned);
                        break;
                    case STATUS_ADVANCED:
                        ret = getString(R.string.advanced);
                        break;
                    case STATUS_FAILED:
                        ret = getString(R.string.failed);
                        break;
                }
            }
        }

        // Null means no branch matched; both arguments are logged and an empty string is returned,
        // so callers never receive null.
        if (ret == null) {
            Log.e(TAG, "parseLoanStatus: unknown status " + status + " isClaim " + isClaim);
            ret = "";
        }

        return ret;
    }

    /**
     * Same dispatch as parseLoanStatus but with the project-page labels; a status added to one
     * method needs a case in the other too.
     */
    public static final String parseLoanStatusForProject(int status, boolean isClaim) {
        String ret = null;

        if (isClaim) {
            // 如果是债券的状态代码，则参考下面的代码清单。
            switch (status) {
                case STATUS_YXT_CLAIM_IN_TRANSFERING:
                    ret = getString(R.string.i_want_to_invest);
                    break;
                case STATUS_YXT_CLAIM_TRANSFERED:
                    ret = getString(R.string.project_transferred);
                    break;
                case STATUS_RETURNING:
                    ret = getString(R.string.project_returning);
                    break;
                case STATUS_OVER_DUE:
                    ret = getString(R.string.project_over_dued);
                    break;
                case STATUS_RETURNED:
                    ret = getString(R.string.project_returned);
                    break;
                case STATUS_ADVANCED:
                    ret = getString(R.string.project_advanced);
                    break;
            }
        } else {
            // 如果是企业信贷计划的状态代码参考下面的代码清单。
            if (status < 400) {
                // 还可以投资
                ret = getString(R.string.i_want_to_invest);
            } else {
                switch (status) {
                    case STATUS_SOLD_OUT:
                        ret = getString(R.string.project_sold_out);
                        break;
                    case STATUS_RETURNING:
                        ret = getString(R.string.project_returning);
                        break;
                    case STATUS_OVER_DUE:
                        ret = getString(R.string.project_over_dued);
                        break;
                    case STATUS_RETURNED:
                        ret = getString(R.string.project_returned);
                        break;
                    case STATUS_ADVANCED:
                        ret = getString(R.string.project_advanced);
                        break;
                    case STATUS_FAILED:
                        ret = getString(R.string.project_failed);
                        break;
                }
            }
        }

        if (ret == null) {
            Log.e(TAG, "parseLoanStatusForProject: unknown status " + status + " isClaim " + isClaim);
            ret = "";
        }

        return ret;
    }
    
    /**
     * Works by range: below 200, exactly 200, exactly 201, and 210 or above each have a label,
     * while 202 through 209 reach the else branch, which logs and returns an empty string.
     */
    public static String parseDCBStatus(int status) {
        String ret;

        if (status < 200) {
            // 暂不可投资。
            ret = getString(R.string.dcb_status_later);
        } else if (status == 200) {
            // 可投资
            ret = getString(R.string.dcb_status_join);
        } else if (status == 201) {
            // 预期收益更新中
            ret = getString(R.string.dcb_status_updating);
        } else if (status >= 210) {
            // 已满额
            ret = getString(R.string.dcb_status_full);
        } else {
            Log.e(TAG, "parseDCBStatus: unknown status " + status);
            ret = "";
        }

        return ret;
    }

    /**
     * 判断指定的定存宝是否可交易。
     * 
     * @param status 定存宝状态码。
     * 
     * @return 如果是可交易，则返回 <code>true</code> 否则返回 <code>false</code>。
     */
    public static boolean isDCBAvailable(int status) {
        // Only status 200 is tradable, the single code parseDCBStatus labels as joinable.
        return (status == 200);
    }

    /**
     * Always projects twelve months: times only decides between computing and returning 0.0 for
     * zero or negative, unlike calDCBEarnings where it sets the month count. annualInterest is a
     * percentage, e.g. 12 for 12%.
     */
    public static double calDCBEarningsForOneYear(
        final double amount,
        final float annualInterest,
        final boolean reinvestEarnings,
        final int times
    ) {
        if (times > 0) {
            // 这一个步骤不能缺：将百分比形式转换成实际利率。
            final double monthInterest = annualInterest / 100.0f / 12.0f;
            double earnings;

            if (reinvestEarnings) {
                double principle = amount;

                for (int i = 1; i <= 12; ++i) {
                    double monthEarnings = roundAmount(principle * annualInterest / 100.0f / 12.0f);

                    principle += monthEarnings;
                }

                earnings = principle - amount;
                earnings = roundAmount(earnings);
            } else {
                double monthEarnins = 0.0;
                earnings = 0.0;

                for (int i = 0; i < 12; ++i) {
                    monthEarnins = amount * monthInterest;
                    monthEarnins = roundAmount(monthEarnins);
                    earnings += monthEarnins;
                }

                earnings = roundAmount(earnings);
            }

            return earnings;
        }

        return 0.0d;
    }

    /**
     * Projects earnings over times months, rounding each month's interest to cents. Example: 10000
     * at 12 over 3 months gives a monthly rate of 0.01; without reinvestment each month earns
     * 100.00, for 300.00 in all; with reinvestment 100.00, 101.00 and 102.01 compound to 303.01.
     */
    public static double calDCBEarnings(final double amount,
                                        final double annualInterest,
                                        final boolean reinvestEarnings,
                                        final int times) {
        if (times > 0) {
            // 这一个步骤不能缺：将百分比形式转换成实际利率。
            final double monthInterest = annualInterest / 100.0f / 12.0f;
            double earnings;

            // Each rounded month's interest is added to the principal, so the next month earns on
            // it; earnings are the final principal minus the starting amount.
            if (reinvestEarnings) {
                double principle = amount;

                for (int i = 1; i <= times; ++i) {
                    double monthEarnings = roundAmount(principle * annualInterest / 100.0f / 12.0f);

                    principle += monthEarnings;
                }

                earnings = principle - amount;
                earnings = roundAmount(earnings);
            } else {
                double monthEarnins = 0.0;
                earnings = 0.0;

                // Every month earns the same rounded amount on the original principal; the sum is
                // rounded again to clear floating-point drift from the additions.
                for (int i = 0; i < times; ++i) {
                    monthEarnins = amount * monthInterest;
                    monthEarnins = roundAmount(monthEarnins);
                    earnings += monthEarnins;
                }

                earnings = roundAmount(earnings);
            }

            return earnings;
        }

        return 0.0d;
    }

    /**
     * Returns the level monthly payment of an equal-installment loan from the annuity formula,
     * rounded to cents. Example: 1200 at 12 over 12 months gives 1200 * 0.01 * 1.01^12 / (1.01^12
     * - 1), about 106.62.
     */
    public static double calYXTMonthlyLoanAndInterest(final double amount,
                                                      final float annualInterest,
                                                      final int times) {
        if (times <= 0) {
            return 0.0f;
        }

        // 这一个步骤不能缺：将百分比形式转换成实际利率。
        final double monthInterest = annualInterest / 12.0f / 100.0f;
        // Pow = 金额 * 月利率 * (1+月利率)^还款期数 /((1+月利率)^还款期数 - 1)

        double monthlyLoanAndInterest = amount * monthInterest * Math.pow(1.0 + monthInterest, times) / (Math.pow(1.0 + monthInterest, times) - 1.0d);

        monthlyLoanAndInterest = roundAmount(monthlyLoanAndInterest);

        return monthlyLoanAndInterest;
    }

    /**
     * Sums the interest of an equal-installment schedule. Only returnType 1 is computed; any other
     * type is logged and yields 0.0, as does a zero or negative times.
     */
    public static double calYXTEarnings(final double amount,
                                        final double annualInterest,
                                        final int times,
                                        final int returnType) {
        if (times <= 0) {
            return 0.0d;
        }

        // 这一个步骤不能缺：将百分比形式转换成实际利率。
        final double monthInterest = annualInterest / 12.0 / 100.0;

        if (returnType == 1) {
            // Pow = 金额 * 月利率 * (1+月利率)^还款期数 /((1+月利率)^还款期数 - 1)
            double monthlyLoanAndInterest = amount * monthInterest * Math.pow(1.0 + monthInterest, times) /
                (Math.pow(1.0 + monthInterest, times) - 1.0d);

            monthlyLoanAndInterest = roundAmount(monthlyLoanAndInterest);

            // Each period's interest is taken on the remaining balance, and the rounded principal
            // part (payment minus interest) reduces that balance. With 1200, 12 and 12 months:
            // payment 106.62, first interest 12.00, and the balance falls by 94.62 to 1105.38.
            final double[] result = new double[times];
            double remainingLoan = amount;
            int i = 0;

            for (; i < times; ++i) {
                result[i] = roundAmount(remainingLoan * monthInterest);
                remainingLoan -= roundAmount(monthlyLoanAndInterest - result[i]);
            }

            // 把结果数组里的数字相加。
            double earnings = 0.0;

            for (i = 0; i < times; ++i) {
                earnings += result[i];
            }

            // The rounded per-period interests are summed and rounded again, so the total equals
            // what the period lines add up to.
            earnings = roundAmount(earnings);

            return earnings;
        } else {
            // 其他收益方案都属于未知状态。
            Log.e(TAG, "calYXTEarnings: unsupported returning type");
        }

        return 0.0d;
    }

    /**
     * 四舍五入保留两位小数点。
     * 
     * @param amount 待四舍五入的数字，可以被四舍五入的是负数。
     * @return 返回四舍五入后的值。
     */
    public static double roundAmount(final double amount) {
        // Locale.US fixes the decimal separator as a dot and the grouping mark as a comma, which
        // the replace below strips, so parseDouble can read the text. The format rounds half-even
        // by default: 1234.567 becomes "1,234.57", then 1234.57, and 0.125 becomes 0.12.
        final NumberFormat nmbrFmt = NumberFormat.getInstance(Locale.US);

        // 最多保留两位小数
        nmbrFmt.setMaximumFractionDigits(2);

        // 保存后的数字小数位也只剩余两位
        String s = nmbrFmt.format(amount);

        // 去掉所有的逗号，并转换成数字。
        s = s.replace(",", "");

        // Starts as the unrounded input, so if parsing fails the caller still gets a number; the
        // exception is only printed.
        double r = amount;

        try {
            r = Double.parseDouble(s);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return r;
    }

    /**
     * 解析定存宝项目收益分配方式。
     * 
     * @param profitDisposalCode 收益分配代码。
     * @return 如果收益分配代码是合法的则返回代码对应的中文，否则返回 ""。
     */
    public static String parseDCBProfitDisposal(int profitDisposalCode) {
        String ret = "";

        switch (profitDisposalCode) {
            case PROFIT_DISPOSAL_TO_PELVIRIA_ACCOUNT:
                ret = getString(R.string.profit_disposal_return);
                break;
            case PROFIT_DISPOSAL_TO_BANK_ACCOUNT:
                ret = getString(R.string.profit_disposal_to_bank_account);
                break;
            case PROFIT_DISPOSAL_RE_INVEST:
                ret = getString(R.string.profit_disposal_reinvest);
                break;
            default:
                ret = "";
                break;
        }

        return ret;
    }

    /**
     * 解析优币券状态一说文字描述。
     * 
     * @param couponStatusCode 优币券状态代码。
     * @return 如果代码代表的状态已知，则返回对应的中文描述，否则返回 "".
     */
    public static String parseCouponStatus(final int couponStatusCode) {
        // resid stays 0 for an unknown code; generated app resource IDs are positive, so the check
        // below treats 0 as not found and returns an empty string.
        int resid = 0;

        switch (couponStatusCode) {
            case COUPON_STATUS_NOT_IN_EFFECT:
                resid = R.string.coupon_status_not_in_effect;
                break;
            case COUPON_STATUS_IN_EFFECT:
                resid = R.string.coupon_status_in_effect;
                break;
            case COUPON_STATUS_USED_UP:
                resid = R.string.coupon_status_used_up;
                break;
            case COUPON_STATUS_EXPIRED:
                resid = R.string.coupon_status_expired;
                break;
        }

        return (resid > 0) ? getString(resid) : "";
    }

    /**
     * 银行家算法，四舍六入五取偶，在二位小数上执行。
     * 
     * @param amount 待处理的数字。
     * @return 按银行算法算法处理后的数字。
     */
    public static double bankerRounding(final double amount) {
        // new BigDecimal(double) keeps the exact binary value, so a tie is only exact when the
        // decimal is representable: 0.125 gives 0.12 and 0.375 gives 0.38, while 2.675, stored
        // slightly below, gives 2.67.
        final BigDecimal bigDecimal = new BigDecimal(amount);

        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
    }

    /**
     * 向上取值，在二位小数位上执行。
     * 
     * @param amount 待取值的数字。
     * @return 向上取值后的数字
     */
    public static double ceilRounding(final double amount) {
        // The double is first rounded to eight places, so binary noise does not add a cent: 0.1
        // gives 0.10 rather than 0.11, and 3 * 0.8 (2.4000000000000004) gives 2.40.
        final BigDecimal bigDecimal = BigDecimal.valueOf(amount).setScale(8, BigDecimal.ROUND_HALF_UP);

        // CEILING rounds toward positive infinity: 1.231 becomes 1.24, and -1.239 becomes -1.23.
        return bigDecimal.setScale(2, BigDecimal.ROUND_CEILING).doubleValue();
    }

    /**
     * Charges withdrawFeeRate only on the part above freeWithdrawAmount, with minWithdrawFee as a
     * floor, then rounds up to the cent. Example: amount 1000, free 200 and rate 0.005 give 800 *
     * 0.005 = 4.00; amount 300 gives 0.50, which is raised to a minimum of 2.
     */
    public static double calWithdrawFee(final double amount,
                                        final double freeWithdrawAmount,
                                        final double minWithdrawFee,
                                        final double withdrawFeeRate) {
        double withdrawFee = 0.0d;

        // A zero or negative amount, or one not above the free allowance, costs nothing; because
        // the comparison is negated, a NaN amount also lands in the free branch.
        if (amount <= 0.0d) {
            withdrawFee = 0.0d;
        } else if (!(amount > freeWithdrawAmount)) {
            // 免费提现
            withdrawFee = 0.0d;
        } else {
            withdrawFee = (amount - freeWithdrawAmount) * withdrawFeeRate;
            if (withdrawFee < minWithdrawFee) {
                withdrawFee = minWithdrawFee;
            }

            // The rounding comes after the minimum is applied, so a computed fee of 4.001 is
            // charged as 4.01.
            withdrawFee = ceilRounding(withdrawFee);
        }

        return withdrawFee;
    }

    public static boolean isInProcessOfRedeemDCB(final int financePlanInvestorStatus) {
        return (
            financePlanInvestorStatus == 250 ||
            financePlanInvestorStatus == 300
        );
    }

    public static boolean isInProcessOfRedeemDCBV(final int claimStatus) {
        return (claimStatus == 250);
    }

    /**
     * Codes 200, 210, 220 and 250 count as in process; 300 is logged as unexpected but still
     * returns false.
     */
    public static boolean isInProcessOfRedeemYXT(final int loanInvestorStatus) {
        final boolean inProcess = (
            loanInvestorStatus == 200 ||
            loanInvestorStatus == 210 ||
            loanInvestorStatus == 220 ||
            loanInvestorStatus == 250
        );

        if (loanInvestorStatus == 300) {
            Log.e(TAG, "isInProcessOfRedeem: unexpected status 300");
        }

        return inProcess;
    }

    /**
     * Caps an investment at the smaller of what balance plus coupon can fund and the project's
     * remaining amount. For ratio coupons the coupon covers at most that ratio of the total:
     * balance 900, ratio 0.1 and coupon left 200 give min(900 / 0.9, 900 + 200) = 1000.
     */
    public static double calMaxAllowedInvestAmount(
        final double availableBalance,
        final double projectRemainingAmount,
        final Coupon coupon) {
            
        double maxAvailableAmount = availableBalance;

        if (coupon != null) {
            final Coupon.Discount discount = coupon.getDiscount();
            final Coupon.Amount amount = coupon.getAmount();
            // M = minimal(C4 / (1 - C3), C4 +余额), M = 最大可投资的总金额
            if (discount != null && amount != null) {
                int type = discount.getType();
                double couponLeftAmount = amount.getLeft();

                // A missing discount or amount, or an unrecognized type, leaves the limit at the
                // balance; the fixed-amount type adds the smaller of the per-deal cap and the
                // coupon's remaining amount.
                if (type == COUPON_DISCOUNT_TYPE_FIXED_MAX_RATIO) {
                    // 按比例折算

                    double ratio = discount.getRatio();
                    // A ratio of 1 or more would divide by zero or give a negative limit, so the
                    // balance alone is kept.
                    if (1.0d - ratio > 0) {
                        maxAvailableAmount = Math.min(
                            availableBalance / (1.0d - ratio),
                            availableBalance + couponLeftAmount
                        );
                    }
                } else if (type == COUPON_DISCOUNT_TYPE_FIXED_MAX_AMOUNT) {
                    // 按固定额度折算

                    // 本笔交易最多可追加的优币券金额
                    final double couponMaxAmountPerDeal = discount.getAmount();

                    // 可用余额 + 当前优币券可用金额中最小的
                    maxAvailableAmount = Math.min(availableBalance + couponMaxAmountPerDeal, availableBalance +
                        couponLeftAmount);
                }
            }
        }

        // 不超过项目剩余可投资的金额
        maxAvailableAmount = Math.min(maxAvailableAmount, projectRemainingAmount);

        return maxAvailableAmount;
    }
    
    /**
     * Returns the coupon's share of an investment: the per-deal fixed amount, or ratio times
     * amount, capped by the coupon's remaining balance and banker-rounded to cents; it is 0 with
     * no coupon, discount or amount. Example: ratio 0.1, amount 1000 and left 50 give min(100, 50)
     * = 50.00.
     */
    public static double calCouponDiscountAmount(
        final Coupon coupon,
        final double amount
    )
    {
        double ret;
        
        if (coupon != null)
        {
            final Coupon.Discount discount = coupon.getDiscount();
            final Coupon.Amount camount = coupon.getAmount();
            
            if (discount != null && camount != null)
            {
                int type = discount.getType();
                final double couponLeftAmount = camount.getLeft();
                
                if (type == COUPON_DISCOUNT_TYPE_FIXED_MAX_AMOUNT)
                {
                    ret = Math.min(discount.getAmount(), couponLeftAmount);
                }
                else
                {
                    // An unknown type is logged but then treated as a ratio coupon, whereas
                    // calMaxAllowedInvestAmount leaves the limit at the balance for it.
                    if (type != COUPON_DISCOUNT_TYPE_FIXED_MAX_RATIO)
                    {
                        Log.e(TAG, "calCouponDiscountAmount: unknown coupon discount type, default to ratio");
                    }
                    
                    ret = Math.min(discount.getRatio() * amount, couponLeftAmount);
                }
                
                ret = BusinessUtil.bankerRounding(ret);
            }
            else
            {
                ret = 0.0d;
            }
        }
        else
        {
            ret = 0.0d;
        }
        
        return ret;
    }
}
