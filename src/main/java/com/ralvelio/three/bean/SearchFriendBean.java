package com.ralvelio.three.bean;

import java.util.List;

/**
 * One page of friend search results and the number of all matches.
 */
public class SearchFriendBean {
    private int total;
    private List<FriendListBean> data;

    public int getTotal() {
        return total;
    }

    public List<FriendListBean> getData() {
        return data;
    }
}
