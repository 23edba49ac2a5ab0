package com.ralvelio.three.interf;

import java.io.File;

/**
 * Callbacks reporting a task's start, its resulting File, or a Throwable.
 */
public interface LubanInterface {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
