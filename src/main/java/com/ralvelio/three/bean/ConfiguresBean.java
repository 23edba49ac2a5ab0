package com.ralvelio.three.bean;

/**
 * One server setting, read by key with MyUtil.getConfigures (e.g. "open_comments").
 */
public class ConfiguresBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
