/*
 * Serializable pair of two strings with getters and setters; both stay null until set.
 */
package com.bradeza.yjd.bean.base;

import java.io.Serializable;

/**
 * 名称-值 (如证照名称与有效期)
 */
public class NameVal implements Serializable {
    private String name;
    /**
     * Kept as a string, for example a date, so no parsing happens here.
     */
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
