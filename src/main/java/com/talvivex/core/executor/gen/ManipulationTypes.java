/*
 * A single constant, so each CreateAndActivateAndroidTracker and InviteUser sends
 * CREATE_OR_EDIT_REQUEST or omits the field.
 */
package com.talvivex.core.executor.gen;

public enum ManipulationTypes {
    CREATE_OR_EDIT_REQUEST
}
