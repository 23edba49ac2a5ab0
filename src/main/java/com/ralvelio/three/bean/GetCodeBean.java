package com.ralvelio.three.bean;

/**
 * Data of the sms code reply. The code itself is never sent back.
 */
public class GetCodeBean {
}
