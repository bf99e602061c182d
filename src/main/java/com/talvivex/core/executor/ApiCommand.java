package com.talvivex.core.executor;

/**
 * A command sent as JSON to {@code <server address>/<simple class name>}; its fields are the body.
 */
public abstract class ApiCommand<R extends ApiResponse> {
    private final transient Class<R> responseType;

    protected ApiCommand(Class<R> responseType) {
        this.responseType = responseType;
    }

    public Class<R> getResponseType() {
        return responseType;
    }
}
