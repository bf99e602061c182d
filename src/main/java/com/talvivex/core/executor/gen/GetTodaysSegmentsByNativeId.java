/*
 * Command whose four fields form the JSON body and name a tracker by device type and native id.
 * Its reply, GetTodaysSegmentsByNativeIdResponse, bundles segments, journal and events.
 */
package com.talvivex.core.executor.gen;

import com.talvivex.core.executor.ApiCommand;

/** Today's segments, journal and events of the tracker with this native id, authorised by its secret. */
public class GetTodaysSegmentsByNativeId extends ApiCommand<GetTodaysSegmentsByNativeIdResponse> {
    public GetTodaysSegmentsByNativeId() {
        super(GetTodaysSegmentsByNativeIdResponse.class);
    }

    /**
     * A Double, like DeviceAssisted's devicetype.id, so Gson writes 1.0 rather than 1.
     */
    private Double deviceTypeId;
    private String nativeId;
    /**
     * Sent inside the JSON body next to the native id, not in the apiKey header.
     */
    private String secret;
    private String timeZone;

    public Double getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(Double deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public String getNativeId() {
        return nativeId;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
