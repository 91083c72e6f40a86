/*
 * Holds a city's Chinese name and its pinyin as two separate strings, set and read independently,
 * with no value derived from either.
 */
package com.pelviria.android.v2.model.other;

import cn.melsanor.android.rest.api.JsonAwareObject;

/**
 * A city of the city picker.
 */
public class City extends JsonAwareObject {

    private String chinese;
    private String pinyin;

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
