package com.talvivex.core.executor;

/**
 * Result of an asynchronous API call: the value, or an error id (Consts.ErrorCodes; null when the
 * server gave none).
 */
public interface AsyncCallback<T> {
    void onFinished(T result);

    void onFailure(Integer errorCode);
}
