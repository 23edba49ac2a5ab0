package com.ralvelio.three.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One of my comments with the article it belongs to. comment_state 0 waits for review, 1 passed,
 * 2 refused (msg tells why).
 */
public class MyCommentBean implements MultiItemEntity {
    private String id;
    private int article_id;
    private String avatar;
    private String nick;
    private String content;
    private String created_at;
    private int comment_state;
    private String msg;
    private String title;
    private String author_avatar;
    private String author_nick;
    private List<String> images;

    public String getId() {
        return id;
    }

    public int getArticle_id() {
        return article_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getComment_state() {
        return comment_state;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor_avatar() {
        return author_avatar;
    }

    public String getAuthor_nick() {
        return author_nick;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * The row layout follows the article's pictures: none gives 0, one or two give 1, three or
     * more give 3.
     */
    @Override
    public int getItemType() {
        return HomeArticleBean.itemTypeOf(images);
    }
}
