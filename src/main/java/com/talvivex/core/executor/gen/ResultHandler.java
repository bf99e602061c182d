package com.talvivex.core.executor.gen;

/** Receives a command's response on the main thread. */
public interface ResultHandler<R> {
    void onResult(R response);
}
