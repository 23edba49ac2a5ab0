package com.ralvelio.three.bean;

/**
 * A banner of the ranking screen; nothing reads its fields yet.
 */
public class WorthySpinnerBean {
}
