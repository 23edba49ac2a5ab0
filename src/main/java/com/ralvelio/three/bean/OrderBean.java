package com.ralvelio.three.bean;

/**
 * A recharge order; content is the signed order string handed to the payment SDK.
 */
public class OrderBean {
    private String content;

    public String getContent() {
        return content;
    }
}
