/*
 * Carries a changed phone number, set in the constructor and only read afterwards.
 */
package com.ralvelio.three.event;

/**
 * 修改手机号事件
 */
public class ModifyPhoneEvent {
    private String phone;

    public ModifyPhoneEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
