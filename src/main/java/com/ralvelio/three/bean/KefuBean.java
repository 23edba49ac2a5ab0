package com.ralvelio.three.bean;

/**
 * A customer service contact. key is "qq", "wechat" or "phone"; value is the number or account.
 */
public class KefuBean {
    private String key;
    private String name;
    private String value;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
