/*
 * Binds charge-record rows in the layout passed to the constructor. Each row shows the record's
 * creation time as received and its amount formatted by MyUtil.getMoneyStr.
 */
package com.ralvelio.three.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelio.three.R;
import com.ralvelio.three.bean.ChargeRecordBean;
import com.ralvelio.three.util43.MyUtil;

import java.util.List;

public class ChargeRecordAdapter extends CZBaseQuickAdapter<ChargeRecordBean> {

    private int mSize = 0;

    public ChargeRecordAdapter(int layoutResId, List<ChargeRecordBean> data) {
        super(layoutResId, data);
    }

    public void setSize(int size) {
        this.mSize = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeRecordBean item) {
        // The date is written as the bean holds it, with no reformatting.
        helper.setText(R.id.charge_record_date_tv, item.getCreated_at());
        helper.setText(R.id.charge_record_money_tv, MyUtil.getMoneyStr(item.getAmount()));
    }
}
