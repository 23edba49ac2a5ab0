/*
 * Two separate no-argument click callbacks, one per tappable action.
 */
package com.ralvelio.three.interf;

public interface InviteHaiBaoListener {

    void onHaiBaoClick();

    void onCopyClick();
}
