/*
 * Command whose body pairs a manipulation type with the tracker to create and activate; its reply
 * is CreateAndActivateAndroidTrackerResponse.
 */
package com.talvivex.core.executor.gen;

import com.talvivex.core.executor.ApiCommand;

public class CreateAndActivateAndroidTracker extends ApiCommand<CreateAndActivateAndroidTrackerResponse> {
    public CreateAndActivateAndroidTracker() {
        // Passes the response class up so the executor can parse the reply and build failures.
        super(CreateAndActivateAndroidTrackerResponse.class);
    }

    /**
     * ManipulationTypes has the single value CREATE_OR_EDIT_REQUEST.
     */
    private ManipulationTypes manipulationTypes;
    private DeviceAssisted object;

    public ManipulationTypes getManipulationTypes() {
        return manipulationTypes;
    }

    public void setManipulationTypes(ManipulationTypes manipulationTypes) {
        this.manipulationTypes = manipulationTypes;
    }

    public DeviceAssisted getObject() {
        return object;
    }

    public void setObject(DeviceAssisted object) {
        this.object = object;
    }
}
