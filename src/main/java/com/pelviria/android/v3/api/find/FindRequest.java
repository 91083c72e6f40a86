/*
 * Describes the "config/newDiscover" call behind the discover page, sent without parameters to
 * UrlConfig.getExtVersionUrl(). NewDiscoverResponse's Data bundles one Suspension entry, institute
 * banners, plain banners and a list of Items. Items extends AbsCommonItem and adapts its own
 * fields to that type's getters, so it can be handled through AbsCommonItem. Its md() sends a
 * click-tracking PushEvent whose event name depends on fromMyPage().
 */
package com.pelviria.android.v3.api.find;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.control.push.PushEvent;
import com.pelviria.android.network.BaseApiResponse;
import com.pelviria.android.network.BaseApiRequest;
import com.pelviria.android.v3.fragment.common.AbsCommonItem;

import java.util.List;
import java.util.Map;

public class FindRequest extends BaseApiRequest {

    public static class NewDiscoverResponse extends BaseApiResponse {

        private Data data;

        public NewDiscoverResponse() {
        }

        public void setData(Data data) {
            this.data = data;
        }

        public Data getData() {
            return data;
        }

        public static class Data extends JsonAwareObject {
            /**
             * A single object rather than a list; it stays null when the key is missing from the
             * reply.
             */
            public Suspension suspension;
            public List<InstituteBanners> instituteBanners;
            public List<Items> items;    //列表
            public List<Banners> banners;  //列表
        }
    }

    public static class Suspension extends JsonAwareObject {
        //标题
        public String title;
        public String image;
        public String url;
        public boolean sign;
    }

    public static class Items extends AbsCommonItem {
        public String name;
        public String title;
        //小标签名称
        public String marker;
        public String image;
        public String url;
        public boolean sign;
        /**
         * The JSON key "key" lands in itemKey, which getItemKey() returns.
         */
        @JsonProperty("key")
        public String itemKey;

        /**
         * Each AbsCommonItem getter below returns one field unchanged, for example getImgUrl()
         * returns image.
         */
        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getImgUrl() {
            return image;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public boolean isSign() {
            return sign;
        }

        @Override
        public String getItemKey() {
            return itemKey;
        }

        @Override
        public void md() {
            // When fromMyPage() is true, the click is logged under the "my" tab event with the
            // title only. Otherwise it is logged under the discover-page event with both title and
            // marker, so marker reaches tracking only off the my page.
            if (fromMyPage())
                new PushEvent("我的_tab页_item点击").put("标题", getTitle()).send();
            else
                new PushEvent("发现页_item点击").put("标题", getTitle()).put("小标签名称", marker).send();
        }
    }

    public static class InstituteBanners extends JsonAwareObject {
        public String title;
        public String desc;
        public String headLine;
        public String image;
        public String url;
        public boolean sign;
    }

    public static class Banners extends JsonAwareObject {
        public String title;
        public String image;
        public String url;
        public boolean sign;
    }

    @Override
    public String getAPIName() {
        return "config/newDiscover";
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return NewDiscoverResponse.class;
    }

    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getExtVersionUrl();
    }
}
