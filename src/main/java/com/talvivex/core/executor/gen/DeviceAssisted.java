/*
 * Tracker data sent as CreateAndActivateAndroidTracker's object, returned as its reply's
 * objectsNewState and listed in ListUserDevicesResponse.
 */
package com.talvivex.core.executor.gen;

/** A tracker. devicetype.id 1.0 is a simple client (Android) tracker. */
public class DeviceAssisted {
    /**
     * Boxed Double: compare with equals, not ==, and expect null when the field is absent.
     */
    private Double id;
    private String displayName;
    private String nativeID;
    private DeviceType devicetype;

    public Double getId() {
        return id;
    }

    public void setId(Double id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getNativeID() {
        return nativeID;
    }

    public void setNativeID(String nativeID) {
        this.nativeID = nativeID;
    }

    public DeviceType getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(DeviceType devicetype) {
        this.devicetype = devicetype;
    }

    /**
     * A nested class, so devicetype serializes as an object {"id": ...} rather than a bare number.
     */
    public static class DeviceType {
        private Double id;

        public Double getId() {
            return id;
        }

        public void setId(Double id) {
            this.id = id;
        }
    }
}
