/*
 * Holds one redemption item as a JsonAwareObject: source, name, description, a validity window as
 * long timestamps, code, password and link. It also derives the display values that the redemption
 * layout and click handler use.
 */
package com.pelviria.android.v3.fragment.mine.account.coupon.redemption;

import android.text.Spanned;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.R;
import com.pelviria.android.util.DateUtils;
import com.pelviria.android.util.UiUtils;

public class RedemptionModel extends JsonAwareObject {

    public String source;
    public String name;
    public String description;
    public long validFrom;
    public long expire;
    public String code;
    public String password;
    public String url;

    public boolean isUrlNull() {
        // True for a blank url or one containing the fixed contact phrase; in either case the
        // detail click dials the hotline instead of opening a page.
        return HashUtil.isBlank(url) || url.contains("联系客服");
    }

    public boolean isExpired() {
        // Compared against server time rather than the device clock. Example: expire 1000 with
        // server time 1001 counts as expired, but equal values do not.
        return expire < DateUtils.getServerTimeMillis();
    }

    public boolean hasPassword() {
        return HashUtil.isBlank(password);
    }

    public String getValidDate() {
        // Both ends, formatted with dots, fill the two placeholders of coupon_period.
        return CoreUtils.getContext().getResources().getString(R.string.coupon_period, DateUtils.formatDateDots(validFrom, true), DateUtils.formatDateDots(expire, true));
    }

    public Spanned getH5Description() {
        // Renders the description as HTML into styled text for the layout.
        return UiUtils.fromHtml(description);
    }
}
