/*
 * Loads a product list from product/finance against the extension-version base URL, and sends no
 * parameters. The reply Data holds ProductModel entries, advantage cards and display text. Each
 * ProductModel formats its own rate and chooses a list row kind with getItemType.
 */
package com.pelviria.android.v3.api.product;

import android.text.TextUtils;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.v3.model.user.CardModel;

import java.util.List;
import java.util.Map;

public class LendDCBRequest extends PelviriaV3APIRequest {
    @Override
    public String getAPIName() {
        return "product/finance";
    }

    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getExtVersionUrl();
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return LendDCBResponse.class;
    }

    public static class LendDCBResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    /**
     * Declares count, page and pageSize itself in addition to extending PagingAware.
     */
    public static class Data extends PelviriaAPIResponse.PagingAware {
        public List<ProductModel> list;
        public List<CardModel> advantageList;
        public String dateDeadLine;
        public List<String> advantageTopList;
        public String topPopStr;
        public String maxCouponRate;
        public String bottomStr;
        public int count;
        public int page;
        public int pageSize;
    }

    public static class ProductModel extends JsonAwareObject {

        public String id;

        public String title;

        public int status;

        public String statusDesc;

        public String buttonStr;

        public boolean investable;

        public String getActivityTitle() {
            // Falls back to a fixed title when activityTitle is null or empty.
            return TextUtils.isEmpty(activityTitle) ? "定存宝" : activityTitle;
        }

        public String isNovice;

        public String activityTitle;
        public String activityType;
        public String couponIcon;
        public String limitIcon;

        public String expectRewardStr;

        public double annualInterestRate;

        public int termCount;

        public String termUnitDesc;

        public int type;

        public String getAnnualInterestRate() {
            // Returns text, not the stored double. formatMoneyDefault decides the number's form,
            // and then "%" is appended.
            return PelviriaBusinessAwareFragment.formatMoneyDefault(annualInterestRate) + "%";
        }

        // 1 优享宝 2 定存宝排队中 3可投定存宝
        public int getItemType() {
            // type is checked before status, so type 101 wins. For example, type 101 with status
            // 10 gives 1, type 5 with status 10 gives 2, and type 5 with status 20 gives 3.
            if (type == 101) {
                return 1;
            } else if (status == 10) {
                return 2;
            } else {
                return 3;
            }
        }

    }
}
