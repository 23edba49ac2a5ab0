package com.ralvelio.three.api.rx;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Splits a request's end into three: data ({@link #onSuccess}), a refusal with the server's code
 * and message ({@link #onFailed}), and a server that could not be reached ({@link #onError()}).
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof OtherException) {
            onFailed(e, ((OtherException) e).getCode(), e.getMessage());
        } else if (e instanceof HttpException) {
            onFailed(e, ((HttpException) e).code(), e.getMessage());
        } else {
            e.printStackTrace();
            onError();
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    public abstract void onFailed(Throwable e, int errorCode, String msg);

    public abstract void onError();
}
