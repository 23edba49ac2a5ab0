package com.ralvelio.three.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One account detail row. The type picks the row layout (see AccountDetailMultiAdapter); amount_type
 * 1 is income, any other value an expense.
 */
public class AccountDetailBean implements MultiItemEntity {
    private int type;
    private int amount_type;
    private String amount;
    private String remark;
    private String created_at;

    public int getAmount_type() {
        return amount_type;
    }

    public String getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreated_at() {
        return created_at;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
