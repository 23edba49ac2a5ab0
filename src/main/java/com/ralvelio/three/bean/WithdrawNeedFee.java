package com.ralvelio.three.bean;

/**
 * Whether the user has withdrawn before: is_apply 2 means yes, so no confirmation is asked.
 */
public class WithdrawNeedFee {
    private int is_apply;

    public int getIs_apply() {
        return is_apply;
    }
}
