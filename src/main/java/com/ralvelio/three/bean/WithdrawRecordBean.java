package com.ralvelio.three.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One withdrawal. status is the row type: 1 processing, 2 paid out (at updated_at), 3 refused
 * (msg tells why).
 */
public class WithdrawRecordBean implements MultiItemEntity {
    private int status;
    private String money;
    private String alipay_account;
    private String msg;
    private String created_at;
    private String updated_at;

    public String getMoney() {
        return money;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public String getMsg() {
        return msg;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    @Override
    public int getItemType() {
        return status;
    }
}
