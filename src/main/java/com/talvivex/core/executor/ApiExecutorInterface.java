package com.talvivex.core.executor;

/**
 * Sends one command and waits for its response. Never throws: a failed call gives a response with
 * success == false.
 */
public interface ApiExecutorInterface {
    <R extends ApiResponse> R execute(ApiCommand<R> command, String apiKey);
}
