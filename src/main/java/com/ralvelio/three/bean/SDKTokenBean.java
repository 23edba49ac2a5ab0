package com.ralvelio.three.bean;

/**
 * Token for the task SDK's web pages.
 */
public class SDKTokenBean {
    private AuthBean auth;

    public AuthBean getAuth() {
        return auth;
    }

    public static class AuthBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
