/*
 * Holds the total recharge as a string exactly as received.
 */
package com.ralvelio.three.bean;

/**
 * The user's total recharge.
 */
public class SumChargeBean {
    private String cumulativeRecharge;

    public String getCumulativeRecharge() {
        return cumulativeRecharge;
    }
}
