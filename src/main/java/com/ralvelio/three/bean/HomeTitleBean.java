package com.ralvelio.three.bean;

/**
 * A home tab (catalog). type 1 lists articles, 2 software, 3 the earn entries.
 */
public class HomeTitleBean {
    private String id;
    private int type;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
