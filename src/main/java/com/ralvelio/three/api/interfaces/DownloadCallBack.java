/*
 * Reports a download's integer progress, error message, or completion.
 */
package com.ralvelio.three.api.interfaces;

public interface DownloadCallBack {

    void onProgress(int progress);


    void onError(String errorMsg);


    void onCompleted();


}
