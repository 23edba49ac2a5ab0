/*
 * Binds account-history rows to five layouts, one per transaction type, registered through
 * addItemType in the constructor. For every row, convert writes the date and splits the formatted
 * amount into an integer part and a decimal part. It then adds extras by view type: a remark title
 * for the pass and watch types, and for watch rows a plus or minus sign with colours chosen by
 * amount_type.
 */
package com.ralvelio.three.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelio.three.R;
import com.ralvelio.three.bean.AccountDetailBean;
import com.ralvelio.three.util43.MyUtil;

import java.util.List;

public class AccountDetailMultiAdapter extends CZBaseMultiItemAdapter<AccountDetailBean> {

    public static final int TYPE_PASS = 1;
    public static final int TYPE_WATCH = 2;//观看视频
    public static final int TYPE_CHARGE_SUCCESS = 3;//充值成功

    public static final int TYPE_APPLY_WITHDRAW = 4;//申请提现
    public static final int TYPE_WITHDRAW_FAIL = 5;//提现失败

    /**
     * Pairs each of the five type constants with its own layout, so rows of different types never
     * share a view holder layout.
     */
    public AccountDetailMultiAdapter(List<AccountDetailBean> list) {
        super(list);
        addItemType(TYPE_PASS, R.layout.item_account_detail_pass);
        addItemType(TYPE_WATCH, R.layout.item_account_detail_watch);
        addItemType(TYPE_CHARGE_SUCCESS, R.layout.item_account_detail_charge);
        addItemType(TYPE_APPLY_WITHDRAW, R.layout.item_account_detail_apply_withdraw);
        addItemType(TYPE_WITHDRAW_FAIL, R.layout.item_account_detail_withdraw_fail);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountDetailBean item) {
        helper.setText(R.id.item_account_detail_date_tv, item.getCreated_at());
        String moneyStr = MyUtil.getMoneyStr(item.getAmount());
        // The amount is split across two views so the decimals can be styled separately: "12.50"
        // becomes "12." and "50". Without a dot, or when the string is null, the whole string goes
        // in the first view. The decimal view is then cleared so a reused row doesn't keep old
        // decimals.
        if (moneyStr != null && moneyStr.contains(".")) {
            String[] split = moneyStr.split("\\.");
            helper.setText(R.id.item_account_detail_money_tv, split[0] + ".");
            helper.setText(R.id.item_account_detail_money_point_tv, split[1]);
        } else {
            helper.setText(R.id.item_account_detail_money_tv, moneyStr);
            helper.setText(R.id.item_account_detail_money_point_tv, "");
        }
        // Only pass and watch rows get a title here; charge, apply-withdraw and withdraw-fail rows
        // show just the date and amount set above.
        switch (helper.getItemViewType()) {
            case TYPE_PASS:
                helper.setText(R.id.item_account_detail_title_tv, item.getRemark());
                break;
            case TYPE_WATCH:
                helper.setText(R.id.item_account_detail_title_tv, item.getRemark());
                // amount_type 1 gets the add sign and c_f9292b on the sign, integer, decimal and
                // unit views; any other value gets the reduce sign and c_2cddb1 on the same four
                // views.
                if (item.getAmount_type() == 1) {//收入
                    helper.setText(R.id.item_account_detail_money_flag_tv, getMyString(R.string.public_add));
                    helper.setTextColor(R.id.item_account_detail_money_flag_tv, getMyColor(R.color.c_f9292b));
                    helper.setTextColor(R.id.item_account_detail_money_tv, getMyColor(R.color.c_f9292b));
                    helper.setTextColor(R.id.item_account_detail_money_point_tv, getMyColor(R.color.c_f9292b));
                    helper.setTextColor(R.id.item_account_detail_money_unit_tv, getMyColor(R.color.c_f9292b));
                } else {//支出
                    helper.setText(R.id.item_account_detail_money_flag_tv, getMyString(R.string.public_reduce));
                    helper.setTextColor(R.id.item_account_detail_money_flag_tv, getMyColor(R.color.c_2cddb1));
                    helper.setTextColor(R.id.item_account_detail_money_tv, getMyColor(R.color.c_2cddb1));
                    helper.setTextColor(R.id.item_account_detail_money_point_tv, getMyColor(R.color.c_2cddb1));
                    helper.setTextColor(R.id.item_account_detail_money_unit_tv, getMyColor(R.color.c_2cddb1));
                }
                break;
        }
    }

}
