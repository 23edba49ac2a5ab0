package com.ralvelio.three.bean;

/**
 * The Alipay account of the user's last withdrawal.
 */
public class WithdrawHisAccountInfo {
    private String alipay_account;
    private String alipay_name;

    public String getAlipay_account() {
        return alipay_account;
    }

    public String getAlipay_name() {
        return alipay_name;
    }
}
