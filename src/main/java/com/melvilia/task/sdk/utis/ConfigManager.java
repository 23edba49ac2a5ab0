/*
 * Process-wide holder of the SDK's app id and channel, which init sets, and of the current user
 * and advert id, which are set separately. UrlUtil reads the app id, channel and user id into
 * every url it builds. All four start as empty strings until they are set.
 */
package com.melvilia.task.sdk.utis;

/**
 * SDK配置：初始化时的应用信息与当前用户、广告位
 */

public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private String appId = "";
    private String channel = "";
    private String userId = "";
    private String advertId = "";

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAdvertId() {
        return advertId;
    }

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }
}
