/*
 * Reply to RegisterCommand; objectsNewState is the user as a UserAssisted, null on executor-built
 * failures.
 */
package com.talvivex.core.executor.gen;

import com.talvivex.core.executor.ApiResponse;

public class RegisterCommandResponse extends ApiResponse {
    private UserAssisted objectsNewState;

    public UserAssisted getObjectsNewState() {
        return objectsNewState;
    }

    public void setObjectsNewState(UserAssisted objectsNewState) {
        this.objectsNewState = objectsNewState;
    }
}
