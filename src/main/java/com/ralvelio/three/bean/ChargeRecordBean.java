/*
 * One recharge record's amount and creation time, both kept as strings, with getters only.
 */
package com.ralvelio.three.bean;

/**
 * One recharge record.
 */
public class ChargeRecordBean {
    private String amount;
    private String created_at;

    public String getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }
}
