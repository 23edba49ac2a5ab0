/*
 * Carries a new nickname, set in the constructor and only read afterwards.
 */
package com.ralvelio.three.event;

/**
 * 修改昵称事件
 */
public class ModifyNicknameEvent {
    private String nickname;

    public ModifyNicknameEvent(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
