package com.ralvelio.three.bean;

/**
 * Data of a reply that carries nothing the caller reads, such as a nickname or phone change.
 */
public class BaseBean {
}
