/*
 * Holds the status shared by every reply; Gson fills it from the server, and
 * AndroidCommandExecutor.failure sets it for failed calls.
 */
package com.talvivex.core.executor;

/**
 * Fields every response has. errorId holds a Consts.ErrorCodes value on failure.
 */
public class ApiResponse {
    private boolean success;
    /**
     * Boxed, so null when the server omits it; failures built by the executor set -2.
     */
    private Integer errorId;
    private String message;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Integer getErrorId() {
        return errorId;
    }

    public void setErrorId(Integer errorId) {
        this.errorId = errorId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
