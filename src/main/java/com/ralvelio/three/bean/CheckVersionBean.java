package com.ralvelio.three.bean;

/**
 * The newest released version. version_number is compared with the app's version code.
 */
public class CheckVersionBean {
    private String version_number;
    private String version_name;
    private String update_content;
    private String apk_url;

    public String getVersion_number() {
        return version_number;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getUpdate_content() {
        return update_content;
    }

    public String getApk_url() {
        return apk_url;
    }
}
