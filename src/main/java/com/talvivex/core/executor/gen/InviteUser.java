/*
 * Command pairing a manipulation type with an InviteAssisted, the same shape as
 * CreateAndActivateAndroidTracker with an invitation in place of a tracker.
 */
package com.talvivex.core.executor.gen;

import com.talvivex.core.executor.ApiCommand;

public class InviteUser extends ApiCommand<InviteUserResponse> {
    public InviteUser() {
        super(InviteUserResponse.class);
    }

    private ManipulationTypes manipulationTypes;
    /**
     * Serialized under the JSON key object, the field's name.
     */
    private InviteAssisted object;

    public ManipulationTypes getManipulationTypes() {
        return manipulationTypes;
    }

    public void setManipulationTypes(ManipulationTypes manipulationTypes) {
        this.manipulationTypes = manipulationTypes;
    }

    public InviteAssisted getObject() {
        return object;
    }

    public void setObject(InviteAssisted object) {
        this.object = object;
    }
}
