package com.ralvelio.three.bean;

/**
 * Data of the password reset reply.
 */
public class RegisterBean {
}
