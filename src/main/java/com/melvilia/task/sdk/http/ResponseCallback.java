/*
 * Adapts xUtils request callbacks to a single onFailure(code, message): HTTP errors pass their
 * status code, other errors -1 and cancellation -2. Success stays the CommonCallback onSuccess
 * that subclasses implement.
 */
package com.melvilia.task.sdk.http;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * 请求回调：成功返回响应文本，失败返回错误码与错误信息
 */

public abstract class ResponseCallback implements Callback.CommonCallback<String> {

    public abstract void onFailure(String errorCode, String errorMsg);

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof HttpException) {
            HttpException httpException = (HttpException) ex;
            onFailure(String.valueOf(httpException.getCode()), httpException.getMessage());
        } else {
            // String.valueOf turns a null message into the text null rather than passing null on.
            onFailure("-1", String.valueOf(ex.getMessage()));
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {
        onFailure("-2", String.valueOf(cex.getMessage()));
    }

    @Override
    public void onFinished() {
    }
}
