/*
 * Binds friend-list rows from the caller-supplied layout: nick, phone passed through
 * MyUtil.setPhoneSecret, historical balance and friend profit, each written to its own TextView.
 */
package com.ralvelio.three.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelio.three.R;
import com.ralvelio.three.bean.FriendListBean;
import com.ralvelio.three.util43.MyUtil;

import java.util.List;

public class FriendListAdapter extends CZBaseQuickAdapter<FriendListBean> {

    public FriendListAdapter(int layoutResId, List<FriendListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendListBean item) {
        helper.setText(R.id.item_friend_list_name_tv, item.getNick());
        // The displayed phone text is whatever setPhoneSecret returns, not the raw value from the
        // bean.
        helper.setText(R.id.item_friend_list_phone_tv, MyUtil.setPhoneSecret(item.getPhone()));
        helper.setText(R.id.item_friend_list_total_income_tv, item.getHistory_balance());
        helper.setText(R.id.item_friend_list_reward_tv, item.getFriend_profit());
    }

}
