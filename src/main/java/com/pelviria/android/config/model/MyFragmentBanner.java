/*
 * Banner item for the front end. It adapts public JSON fields to the AbsCommonItem accessors, and
 * each override returns one field unchanged.
 */
package com.pelviria.android.config.model;

import com.pelviria.android.v3.fragment.common.AbsCommonItem;

/**
 * 前台展示的Banner实体类
 */
public class MyFragmentBanner extends AbsCommonItem{
        public String name;
        public String url;
        public boolean sign;
        public String image;
        public String title;

        @Override
        public String getName() {
                return name;
        }

        @Override
        public String getUrl() {
                return url;
        }

        /**
         * getImgUrl is the one override whose name differs from its field. It returns image.
         */
        @Override
        public String getImgUrl() {
                return image;
        }

        @Override
        public String getTitle() {
                return title;
        }

        @Override
        public boolean isSign() {
                return sign;
        }
}
