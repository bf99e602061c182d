/*
 * Search options of ListUserDevices; both flags are boxed, so a null one is left out of the JSON
 * rather than sent as false.
 */
package com.talvivex.core.executor.gen;

public class ListUserDevicesAssisted {
    private Boolean groupTrackers;
    private Boolean insertShared;

    public Boolean getGroupTrackers() {
        return groupTrackers;
    }

    public void setGroupTrackers(Boolean groupTrackers) {
        this.groupTrackers = groupTrackers;
    }

    public Boolean getInsertShared() {
        return insertShared;
    }

    public void setInsertShared(Boolean insertShared) {
        this.insertShared = insertShared;
    }
}
