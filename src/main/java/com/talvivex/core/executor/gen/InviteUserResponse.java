/*
 * Reply to InviteUser; objectsNewState is the returned invitation, null on executor-built
 * failures.
 */
package com.talvivex.core.executor.gen;

import com.talvivex.core.executor.ApiResponse;

public class InviteUserResponse extends ApiResponse {
    private InviteAssisted objectsNewState;

    public InviteAssisted getObjectsNewState() {
        return objectsNewState;
    }

    public void setObjectsNewState(InviteAssisted objectsNewState) {
        this.objectsNewState = objectsNewState;
    }
}
