package com.ralvelio.three.api.rx;

/**
 * A request that reached the server and was refused: the answer's code and message.
 */
public class OtherException extends RuntimeException {
    private final int code;

    public OtherException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
