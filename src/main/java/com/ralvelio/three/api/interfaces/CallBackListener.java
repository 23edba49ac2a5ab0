/*
 * Receives a result value, a bare error, or a coded failure.
 */
package com.ralvelio.three.api.interfaces;

public interface CallBackListener<T> {
    void onSuccess(T t);

    void onError();

    void onFailed(Throwable t, String errorCode, String errorMsg);
}
