/*
 * Declares the calls that models use to register and release Rx subscriptions.
 */
package com.ralvelio.three.mvp.model;

import rx.Subscription;

public interface IModel {
    void addSubscribe(Subscription subscription);
    void unSubscribe();
}
