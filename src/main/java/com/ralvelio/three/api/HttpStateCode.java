/*
 * Holds the integer codes the server returns in a response's code field; RxUtil treats only 200 as
 * success.
 */
package com.ralvelio.three.api;

public final class HttpStateCode {
    /**
     * 请求成功
     */
    public static final int CODE_REQUEST_SUCCESS = 200;
    /**
     * 请先登录
     */
    public static final int CODE_PLEASE_LOGIN = 109;
    /**
     * 强制退出
     */
    public static final int CODE_FORCE_LOGOUT = 9894;
    //Token失效
    public static final int CODE_TOKEN_INVALID = 9896;
}
