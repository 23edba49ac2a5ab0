package com.ralvelio.three.api.bean;

/**
 * The envelope of every answer: {"code":200,"message":"…","data":…}. Only code 200 carries data.
 */
public class BaseResponse<T> {
    public int code;
    public String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
