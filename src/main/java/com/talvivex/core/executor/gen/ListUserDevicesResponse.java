/*
 * Reply to ListUserDevices; list holds the trackers and is null on executor-built failures.
 */
package com.talvivex.core.executor.gen;

import com.talvivex.core.executor.ApiResponse;
import java.util.List;

public class ListUserDevicesResponse extends ApiResponse {
    private List<DeviceAssisted> list;

    public List<DeviceAssisted> getList() {
        return list;
    }

    public void setList(List<DeviceAssisted> list) {
        this.list = list;
    }
}
