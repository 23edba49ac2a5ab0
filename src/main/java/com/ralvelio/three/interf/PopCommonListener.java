package com.ralvelio.three.interf;

/**
 * Single no-argument callback for an OK click, passing nothing back.
 */
public interface PopCommonListener {

    void okClick();
}
