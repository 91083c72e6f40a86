/*
 * Checks a requested purchase amount against a product's limits in a fixed order and throws a
 * ValidationException carrying the message for the first limit that fails; a null product skips
 * every check.
 */
package com.pelviria.android.v3.fragment.licai.wyb.deposit;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;

import com.pelviria.R;
import com.pelviria.android.util.InputValidator;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.model.product.CurrentProduct;

public class ApplyAmountValidator {

    /**
     * The order of the checks decides which single message the user sees: minimum, product
     * maximum, per-user maximum, remaining product quota, account balance, then coupon. An amount
     * that breaks several limits reports only the earliest one.
     */
    public static void validateApplyAmount(CurrentProduct product, double amount, double applyCouponAmount) throws InputValidator.ValidationException {
        if (product == null) {
            return;
        }
        if (amount < product.getMinApplyAmount()) {
            // The message shows the product minimum formatted to at most two decimals.
            throw new InputValidator.ValidationException(BaseFragment.formatResString(R.string.huoqibao_validate_error_lt_min_apply_amount, PelviriaBusinessAwareFragment.formatMaxDecimals(product.getMinApplyAmount(), 2)));
        }
        // 申购金额大于项目最大申购金额
        if (amount > product.getMaxApplyAmount()) {
            throw new InputValidator.ValidationException(CoreUtils.getString(R.string.huoqibao_validate_error_lt_max_apply_amount));
        }
        // 申购金额大于用户单笔申购最大金额
        if (amount > product.getMaxUserApplyAmount()) {
            throw new InputValidator.ValidationException(CoreUtils.getString(R.string.huoqibao_validate_error_gt_max_apply_amount));
        }
        // 可用申购额度小于申购金额
        if (amount > (product.getTotalAmount() - product.getAppliedAmount())) {
            throw new InputValidator.ValidationException(CoreUtils.getString(R.string.huoqibao_validate_error_project_quota));
        }
        // 账户可用余额小于申购金额
        if (amount > product.getLeftAmount()) {
            throw new InputValidator.ValidationException(CoreUtils.getString(R.string.huoqibao_validate_error_account_quota));
        }
        // The amount must be at least the chosen coupon's amount. An equal amount passes.
        if(amount < applyCouponAmount){
            throw new InputValidator.ValidationException(CoreUtils.getString(R.string.hint_coupon_not_enough));
        }
    }

}
