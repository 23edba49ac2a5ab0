/*
 * Binds withdrawal records into one of three layouts chosen by status: pending, succeeded or
 * failed. Shared fields are filled for every status. Only the success layout gets an end time, and
 * only the failure layout gets a reason.
 */
package com.ralvelio.three.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelio.three.R;
import com.ralvelio.three.bean.WithdrawRecordBean;
import com.ralvelio.three.util43.MyUtil;

import java.util.List;

public class WithdrawRecordMultiAdapter extends CZBaseMultiItemAdapter<WithdrawRecordBean> {
    public static final int TYPE_DEALING = 1;
    public static final int TYPE_SUCCESS = 2;
    public static final int TYPE_FAIL = 3;

    int mSize = 0;

    public WithdrawRecordMultiAdapter(List<WithdrawRecordBean> list) {
        super(list);
        addItemType(TYPE_DEALING, R.layout.item_withdraw_record_ing);
        addItemType(TYPE_SUCCESS, R.layout.item_withdraw_record_success);
        addItemType(TYPE_FAIL, R.layout.item_withdraw_record_fail);
    }

    public void setSize(int size) {
        this.mSize = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRecordBean item) {
        switch (helper.getItemViewType()) {
            // The success case has no break and falls into the pending case's break, so it sets
            // the end time and then skips the failure reason.
            case TYPE_SUCCESS:
                helper.setText(R.id.item_withdraw_end_date_tv, item.getUpdated_at().substring(0, 16));
            case TYPE_DEALING:
                break;
            case TYPE_FAIL:
                helper.setText(R.id.item_withdraw_fail_reason_tv, item.getMsg());
                break;
        }
        helper.setText(R.id.item_withdraw_name_tv, item.getAlipay_account());
        // Timestamps are cut to their first 16 characters, so a shorter string makes substring
        // throw.
        helper.setText(R.id.item_withdraw_start_date_tv, item.getCreated_at().substring(0, 16));
        String realPrice = MyUtil.getMoneyStr(item.getMoney());
        // The formatted amount is split at the dot so the fraction can be styled separately. For
        // example, "12.50" gives "12." and "50".
        if (realPrice != null && realPrice.contains(".")) {
            String[] split = realPrice.split("\\.");
            helper.setText(R.id.item_withdraw_money_tv, split[0] + ".");
            helper.setText(R.id.item_withdraw_money_point_tv, split[1]);
        } else {
            helper.setText(R.id.item_withdraw_money_tv, realPrice);
            helper.setText(R.id.item_withdraw_money_point_tv, "");
        }
    }
}
