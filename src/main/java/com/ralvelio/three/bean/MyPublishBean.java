package com.ralvelio.three.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One of my articles. state 0 waits for review, 1 passed (reward_amount earned), 2 refused (msg
 * tells why).
 */
public class MyPublishBean implements MultiItemEntity {
    private String id;
    private String title;
    private String nick;
    private String comment_num;
    private String created_at;
    private int state;
    private String reward_amount;
    private String msg;
    private List<String> images;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNick() {
        return nick;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getState() {
        return state;
    }

    public String getReward_amount() {
        return reward_amount;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * The row layout follows the pictures: none gives 0, one or two give 1, three or more give 3.
     */
    @Override
    public int getItemType() {
        return HomeArticleBean.itemTypeOf(images);
    }
}
