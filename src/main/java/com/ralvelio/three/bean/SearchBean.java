package com.ralvelio.three.bean;

import java.util.List;

/**
 * One page of article search results and the number of all matches.
 */
public class SearchBean {
    private int total;
    private List<HomeArticleBean> data;

    public int getTotal() {
        return total;
    }

    public List<HomeArticleBean> getData() {
        return data;
    }
}
