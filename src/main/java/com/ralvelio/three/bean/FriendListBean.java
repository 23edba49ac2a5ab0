package com.ralvelio.three.bean;

/**
 * An invited friend: history_balance is the friend's total income, friend_profit the reward it
 * brought the inviter.
 */
public class FriendListBean {
    private String nick;
    private String phone;
    private String history_balance;
    private String friend_profit;

    public String getNick() {
        return nick;
    }

    public String getPhone() {
        return phone;
    }

    public String getHistory_balance() {
        return history_balance;
    }

    public String getFriend_profit() {
        return friend_profit;
    }
}
