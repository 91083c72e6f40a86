/*
 * Groups introductory texts for five products, each a ProductIntro read from the JSON object named
 * after its field. Every ProductIntro holds up to three Intro sections, and each Intro carries a
 * title, a description and a URL.
 */
package com.pelviria.android.config.model;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ProductIntroConfig extends JsonAwareObject {
    /**
     * Any of these stays null when the JSON leaves out that product, so each getter may return
     * null.
     */
    private ProductIntro huoqibao;
    private ProductIntro zhuanrangqu;
    private ProductIntro dingcunbao;
    private ProductIntro yuexitong;
    private ProductIntro xinshoubiao;

    public ProductIntro getXinshoubiao() {
        return xinshoubiao;
    }

    public void setXinshoubiao(ProductIntro xinshoubiao) {
        this.xinshoubiao = xinshoubiao;
    }

    public ProductIntro getYuexitong() {
        return yuexitong;
    }

    public void setYuexitong(ProductIntro yuexitong) {
        this.yuexitong = yuexitong;
    }

    public ProductIntro getDingcunbao() {
        return dingcunbao;
    }

    public void setDingcunbao(ProductIntro dingcunbao) {
        this.dingcunbao = dingcunbao;
    }

    public ProductIntro getZhuanrangqu() {
        return zhuanrangqu;
    }

    public void setZhuanrangqu(ProductIntro zhuanrangqu) {
        this.zhuanrangqu = zhuanrangqu;
    }

    public ProductIntro getHuoqibao() {
        return huoqibao;
    }

    public void setHuoqibao(ProductIntro huoqibao) {
        this.huoqibao = huoqibao;
    }

    public static class ProductIntro extends JsonAwareObject {
        /**
         * help has no JsonProperty, so it is read from a "help" key, while the other two sections
         * come from "info_common" and "info_extra". Renaming common or extra keeps the mapping as
         * long as their annotations stay.
         */
        private Intro help;
        @JsonProperty("info_common")
        private Intro common;
        @JsonProperty("info_extra")
        private Intro extra;

        public Intro getHelp() {
            return help;
        }

        public void setHelp(Intro help) {
            this.help = help;
        }

        public Intro getCommon() {
            return common;
        }

        public void setCommon(Intro common) {
            this.common = common;
        }

        public Intro getExtra() {
            return extra;
        }

        public void setExtra(Intro extra) {
            this.extra = extra;
        }

        /**
         * This is the leaf of the tree: plain strings, any of which is null when its key is
         * absent.
         */
        public static class Intro extends JsonAwareObject {
            private String title;
            private String desc;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
