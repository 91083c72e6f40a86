/*
 * Container for agreement data, whose nested AgreementsData carries a name, title, url and sign
 * flag and is Serializable.
 */
package com.pelviria.android.v3.model.product;

import cn.melsanor.android.rest.api.JsonAwareObject;

import java.io.Serializable;

/**
 * 协议响应数据。
 */
public class Agreements extends JsonAwareObject {

    /**
     * 响应中的数据对象。
     */
    public static class AgreementsData extends JsonAwareObject implements Serializable {
        public String name;
        public String title;
        public String url;
        public boolean sign;
    }

}
