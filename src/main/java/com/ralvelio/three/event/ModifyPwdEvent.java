package com.ralvelio.three.event;

/**
 * 修改密码事件
 */
public class ModifyPwdEvent {
}
