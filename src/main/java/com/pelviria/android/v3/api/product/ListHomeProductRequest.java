/*
 * Fetches the home screen's product data from list/homeProduct and models its large nested reply.
 * The request needs a token and HTTPS and supplies no parameters. The reply's Data gathers several
 * parts: the current-product status, record and data card lists, a user notice, a newcomer
 * verification block, a reinvest card section and a paged finance plan list. A few nested types
 * add small derived accessors, such as HTML-to-Spanned conversion and visibility checks, that
 * callers use instead of reading the raw fields.
 */
package com.pelviria.android.v3.api.product;

import android.text.Spanned;
import android.text.TextUtils;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;
import com.pelviria.android.v3.fragment.common.AbsCommonItem;

import java.util.List;
import java.util.Map;

public class ListHomeProductRequest extends PelviriaV3APIRequest {
    @Override
    protected final boolean needToken() {
        return true;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "list/homeProduct";
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
    }

    @Override
    public Class<?> getResponseType() {
        return ListHomeProductResponse.class;
    }

    public static class ListHomeProductResponse extends PelviriaAPIResponse {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * Bound into public fields. The initializers on topStr and reinvestStatus are what a
         * freshly built card holds before any value is set.
         */
        public static class HomeReinvestCardModel extends JsonAwareObject {
            public String queueStr; //剩余0
            public String topStr = "xxxxxxxxxx"; //您已预约：3月10日 09:00 开始预约10万元
            public String maxStr; // //抢预约入口，剩余0，最大预约金额10万元
            public int reinvestStatus = 0; //0为初始状态，1为选中状态，2为失效(不能点击)
            public String dcbType; //类型，textImg为文字加图片，
            public String buttonStr; //按钮
            public String reinvestAmout;
            public String reinvestAmoutStr;

            public int financePlanInvestorId;
            public int allReadyEndStatus;
            public String title;
            public String reinvestRate;
            public String reinvestRateStr;
            /**
             * Each card can carry its own nested forced-reinvest block.
             */
            public ForceReinvestCard forceReinvestCard;
            public int recordType; //	0	是智投到期纪录 1 是直投
            public String leftDay;
            public String leftDays;
            
        }

        public static class ForceReinvestCard extends JsonAwareObject {
            public String title; //	重投入口，一键重投
            public String topDes; //	重投文案，您有5个项目可重投
            /**
             * Uses the CardModel from the user model package, not the CardModel nested in this
             * reply; the two are different types.
             */
            public List<com.pelviria.android.v3.model.user.CardModel> reinvestList;
            public String bottomDes; //	"复投此桩项目会帮你配号"

            /**
             * True only when bottomDes is non-null and non-empty, because TextUtils.isEmpty
             * already covers both null and zero length.
             */
            public boolean isShowBottomDes() {
                return TextUtils.isEmpty(bottomDes) || bottomDes.length() == 0 ? false : true;
            }
        }

        /**
         * Plain key/value pair. The no-argument constructor lets an instance be created empty and
         * filled in field by field.
         */
        public static class CardModel extends JsonAwareObject {
            public String key;
            public String value;

            public CardModel() {
            }
            
            public CardModel(String key, String value) {
                this.key = key;
                this.value = value;
            }
        }

        public static class ReinvestCard extends JsonAwareObject {
            public String title; //箭头文案
            public String url; //跳转地址
            public String showMoreStr; //展开
            public boolean sign; //是否展示箭头，前端根据该字段判断该地址是否有效
            public List<HomeReinvestCardModel> reinvestList;
        }

        /**
         * Takes its paging fields from PagingAware and adds a product list whose element type is
         * the ProductModel nested in LendDCBRequest.
         */
        public static class FinancePlanModel extends PagingAware {

            public List<LendDCBRequest.ProductModel> list;
        }

        public static class CurrentProductModel extends JsonAwareObject {
            public int status; // 0: 计息中 1: 锁定中
            public int lockDays; //int 已锁定天数
            public double annualInterestOfSevenDays; //7日年化率
        }

        /**
         * Every field is public and nullable, except advance, which holds its initializer text
         * until a value replaces it.
         */
        public static class Data extends JsonAwareObject {
            public CurrentProductModel currentProduct;
            public List<CardModel> recordsList;
            public HomeUserNotice homeUserNotice;
            public NewbeeVerify newbeeVerify;
            public ReinvestCard homeReinvestCardList;
            public FinancePlanModel financePlan;
            public List<CardModel> dataList;
            public String bottomStr;
            public String record;
            public String year;
            public String day;
            public String advance = "1banner底下那行滚动的文字   2banner底下那行滚动的文字   3banner底下那行滚动的文字";
        }

        /**
         * Unlike its neighbours, this type does not extend JsonAwareObject; it only groups two
         * Items.
         */
        public static class HomeUserNotice {
            public Items userNoticeInfo; //	Object	用户认证短期内无法完成弹窗（审核中 待认证 失败）
            public Items readMore; //	object	查看更多按钮
        }

        /**
         * Adapts a notice entry to AbsCommonItem. getName and getTitle both return title, and
         * getImgUrl returns null because the entry has no image field.
         */
        public static class Items extends AbsCommonItem {
            private String url;
            private Boolean sign;
            private String title;

            @Override
            public String getName() {
                return title;
            }

            @Override
            public String getImgUrl() {
                return null;
            }

            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public String getTitle() {
                return title;
            }

            /**
             * The boxed sign may be absent, and Boolean.TRUE.equals turns null into false instead
             * of throwing on unboxing.
             */
            @Override
            public boolean isSign() {
                return Boolean.TRUE.equals(sign);
            }
        }

        /**
         * isNewbeeVis and isRegisterGuideVis return false unconditionally. Only isNewbeeTitleVis
         * depends on the data: it is true when subItem exists and has a non-empty name.
         */
        public static class NewbeeVerify extends JsonAwareObject {
            public boolean isNewbeeVis() {
                return false;
            }

            public boolean isNewbeeTitleVis() {
                return subItem != null && !TextUtils.isEmpty(subItem.name);
            }

            public boolean isRegisterGuideVis() {
                return false;
            }

            public NewbeeItem registerItem;
            public NewbeeItem subItem;

            public List<Item> items;

            /**
             * tag is 1-based. With three items, tag 1 returns items.get(0) and tag 3 returns
             * items.get(2), while tag 4 or a null list gives null. tag must be at least 1, because
             * 0 passes the size check and get(-1) throws IndexOutOfBoundsException.
             */
            public Item getItems(int tag) {
                if (items != null && items.size() >= tag) {
                    return items.get(tag - 1);
                } else {
                    return null;
                }
            }

            public static class Item extends JsonAwareObject {
                public boolean enable;
                public int type; /*1 个人信息
                2 开通快捷支付
                3 首次投资
                4 首次支付
                5 设置交易密码*/
                public String title;
                public String description;
                public String buttonTitle;
                public boolean sign;
                public String url;
                public String mainTitle;

                /**
                 * Returns the description parsed from HTML as a Spanned, so callers get styled
                 * text rather than the raw String held in the public field of the same name.
                 */
                public Spanned getDescription() {
                    return UiUtils.fromHtml(description);
                }
            }

            public static class NewbeeItem extends JsonAwareObject {
                public String title;
                public boolean sign;
                public String url;
                public String imageUrl;
                public String name;
            }
        }
    }
}
