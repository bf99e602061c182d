/*
 * Command wrapping its options in one searchParameters object; the reply is
 * ListUserDevicesResponse with a list of DeviceAssisted.
 */
package com.talvivex.core.executor.gen;

import com.talvivex.core.executor.ApiCommand;

public class ListUserDevices extends ApiCommand<ListUserDevicesResponse> {
    public ListUserDevices() {
        super(ListUserDevicesResponse.class);
    }

    private ListUserDevicesAssisted searchParameters;

    public ListUserDevicesAssisted getSearchParameters() {
        return searchParameters;
    }

    public void setSearchParameters(ListUserDevicesAssisted searchParameters) {
        this.searchParameters = searchParameters;
    }
}
