/*
 * Reply to CreateAndActivateAndroidTracker carrying objectsNewState, a DeviceAssisted that is null
 * on executor-built failures.
 */
package com.talvivex.core.executor.gen;

import com.talvivex.core.executor.ApiResponse;

public class CreateAndActivateAndroidTrackerResponse extends ApiResponse {
    private DeviceAssisted objectsNewState;

    public DeviceAssisted getObjectsNewState() {
        return objectsNewState;
    }

    public void setObjectsNewState(DeviceAssisted objectsNewState) {
        this.objectsNewState = objectsNewState;
    }
}
