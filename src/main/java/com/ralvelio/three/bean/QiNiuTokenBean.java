package com.ralvelio.three.bean;

/**
 * Upload token for the Qiniu form upload.
 */
public class QiNiuTokenBean {
    private String uptoken;

    public String getUptoken() {
        return uptoken;
    }
}
