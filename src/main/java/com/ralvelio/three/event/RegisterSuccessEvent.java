package com.ralvelio.three.event;

/**
 * 注册成功事件
 */
public class RegisterSuccessEvent {
}
