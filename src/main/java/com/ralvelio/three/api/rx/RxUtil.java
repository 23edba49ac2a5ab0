/*
 * Supplies Rx transformers that run requests on the IO scheduler and deliver results on the
 * Android main thread, and that unwrap a BaseResponse into its data or an error.
 */
package com.ralvelio.three.api.rx;

import com.ralvelio.three.api.HttpStateCode;
import com.ralvelio.three.api.bean.BaseResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtil {

    /**
     * 统一线程处理
     *
     * @param <T> 指定的泛型类型
     * @return Observable.Transformer
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return observable ->
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

    /***
     * 统一返回结果处理
     */
    public static <T> Observable.Transformer<BaseResponse<T>, T> handleResult() {
        return tObservable -> tObservable.flatMap(tBaseResponse -> {
            // Only 200 counts as success. Every other code, including the login and token codes,
            // becomes an OtherException carrying the server's code and message.
            if (tBaseResponse.getCode() == HttpStateCode.CODE_REQUEST_SUCCESS) {
                return createObservable(tBaseResponse.getData());
            } else {
                return Observable.error(new OtherException(tBaseResponse.code, tBaseResponse.message));
            }
        });
    }

    /**
     * 生成Observable
     *
     * @param <T> 泛型
     * @return Observable
     */
    private static <T> Observable<T> createObservable(final T data) {
        // Emits the data once, even when it is null, then completes. An exception thrown from the
        // subscriber's onNext or onCompleted is passed to onError.
        return Observable.unsafeCreate(subscriber -> {
            try {
                subscriber.onNext(data);
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        });
    }


}
