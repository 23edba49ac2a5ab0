/*
 * Holds one software item's data as plain read-only values: there are no setters or logic, so each
 * getter returns its field as stored, and any absent value stays null. Numeric-looking values such
 * as star_rating and withdrawal_threshold are kept as strings, and parsing them is left to the
 * reader.
 */
package com.ralvelio.three.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A software item. It travels to SoftDetailActivity as an Intent extra, hence Serializable.
 */
public class HomeSoftBean implements Serializable {
    private int id;
    private String name;
    private String logo;
    private int open_num;
    private String withdrawal_threshold;
    private String star_rating;
    private String os;
    private String ascription;
    private String content;
    private String download_url;
    private String created_at;
    /**
     * Serializing this bean also serializes the list object held here, so that list must itself be
     * Serializable for the Intent extra to be written.
     */
    private List<String> images;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getOpen_num() {
        return open_num;
    }

    public String getWithdrawal_threshold() {
        return withdrawal_threshold;
    }

    public String getStar_rating() {
        return star_rating;
    }

    public String getOs() {
        return os;
    }

    public String getAscription() {
        return ascription;
    }

    public String getContent() {
        return content;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getCreated_at() {
        return created_at;
    }

    public List<String> getImages() {
        return images;
    }
}
