package com.ralvelio.three.bean;

/**
 * A heavily pushed article of the ranking list.
 */
public class WorthyBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
