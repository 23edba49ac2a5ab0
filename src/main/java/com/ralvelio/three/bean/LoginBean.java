package com.ralvelio.three.bean;

/**
 * Login and register reply: the user and the token sent back as "Authorization: bearer ...".
 */
public class LoginBean {
    private UserinfoBean userinfo;
    private AuthBean auth;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public AuthBean getAuth() {
        return auth;
    }

    /**
     * The logged-in user, kept under "account_info". state 2 may not publish; is_edit_nick "1"
     * means the one nickname change is used up.
     */
    public static class UserinfoBean {
        private String id;
        private String nick;
        private String phone;
        private String avatar;
        private String balance;
        private String accumulative_withdrawal;
        private int state;
        private String is_edit_nick;

        public String getId() {
            return id;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBalance() {
            return balance;
        }

        public String getAccumulative_withdrawal() {
            return accumulative_withdrawal;
        }

        public int getState() {
            return state;
        }

        public String getIs_edit_nick() {
            return is_edit_nick;
        }
    }

    public static class AuthBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
