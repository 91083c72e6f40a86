/*
 * Fetches an asset summary that takes no input: getParams returns null, and the reply is read into
 * DetailCurrentProductAssetResponse, whose data object carries three amounts and the item list.
 * The asset types are static nested classes, so callers can hold them without an instance of the
 * request.
 */
package com.pelviria.android.v3.api.product;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.List;
import java.util.Map;

/**
 * The current product's assets: totals and the items they are made of.
 */
public class DetailCurrentProductAssetRequest extends PelviriaV3APIRequest {

    @Override
    public String getAPIName() {
        return DETAIL_USER_CURRENT_PRODUCT_ASSETS;
    }

    @Override
    public Map<String, Object> getParams() {
        // No parameters are sent for this call, and callers of getParams get null here rather than
        // an empty map.
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return DetailCurrentProductAssetResponse.class;
    }

    public static class DetailCurrentProductAssetResponse extends PelviriaAPIResponse {

        /**
         * Maps the JSON key data onto this field, which is why the getter is named getProductAsset
         * and not getData.
         */
        @JsonProperty("data")
        private DetailCurrentProductAsset productAsset;

        public DetailCurrentProductAsset getProductAsset() {
            return productAsset;
        }
    }

    /** The totals of the current product's assets and the items they are made of. */
    public static class DetailCurrentProductAsset extends JsonAwareObject {
        /**
         * All three amounts are primitives and stay 0.0 if the reply omits them; list stays null
         * in that case.
         */
        private double totalAmount;
        private double totalReleasedAmount;
        private double unreleasedAmount;
        private List<ProductAssetItem> list;

        public double getTotalAmount() {
            return totalAmount;
        }

        public double getTotalReleasedAmount() {
            return totalReleasedAmount;
        }

        public double getUnreleasedAmount() {
            return unreleasedAmount;
        }

        public List<ProductAssetItem> getList() {
            return list;
        }
    }

    /** One asset item: its type, title and note. */
    public static class ProductAssetItem extends JsonAwareObject {
        private int type;
        private String title;
        private String note;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getNote() {
            return note;
        }
    }
}
