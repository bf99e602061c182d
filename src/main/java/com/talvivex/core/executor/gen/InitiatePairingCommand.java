/*
 * Command whose single optional tracker id forms the body; the reply carries a pairing code.
 */
package com.talvivex.core.executor.gen;

import com.talvivex.core.executor.ApiCommand;

public class InitiatePairingCommand extends ApiCommand<InitiatePairingResponse> {
    public InitiatePairingCommand() {
        super(InitiatePairingResponse.class);
    }

    /**
     * When null, Gson omits the field, so the body is {}.
     */
    private Double trackerIdOrNull;

    public Double getTrackerIdOrNull() {
        return trackerIdOrNull;
    }

    public void setTrackerIdOrNull(Double trackerIdOrNull) {
        this.trackerIdOrNull = trackerIdOrNull;
    }
}
