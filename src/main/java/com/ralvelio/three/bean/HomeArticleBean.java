package com.ralvelio.three.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * An article row. type 1 is an article opened as a web page, any other type a software item whose
 * id opens SoftDetailActivity. attr "2" marks a paid article.
 */
public class HomeArticleBean implements MultiItemEntity {
    private int id;
    private int type;
    private String title;
    private String attr;
    private int is_top;
    private String nick;
    private String comment_num;
    private String created_at;
    private List<String> images;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getAttr() {
        return attr;
    }

    public int getIs_top() {
        return is_top;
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

    public List<String> getImages() {
        return images;
    }

    /**
     * The row layout follows the pictures: none gives 0, one or two give 1, three or more give 3.
     */
    @Override
    public int getItemType() {
        return itemTypeOf(images);
    }

    static int itemTypeOf(List<String> images) {
        int size = images == null ? 0 : images.size();
        return size >= 3 ? 3 : size >= 1 ? 1 : 0;
    }
}
