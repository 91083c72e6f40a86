/*
 * Pairs a count with a list of Investor records. The two are set independently, so count need not
 * equal the list's size, and list stays null until it is set.
 */
package com.pelviria.android.v2.model.person;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * A product's investment records: how many, and the latest ones.
 */
public class Investors extends JsonAwareObject {

    private int count;
    private java.util.List<Investor> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public java.util.List<Investor> getList() {
        return list;
    }

    public void setList(java.util.List<Investor> list) {
        this.list = list;
    }
}
