/*
 * Reply to InitiatePairingCommand holding the pairing code as a string, null on executor-built
 * failures.
 */
package com.talvivex.core.executor.gen;

import com.talvivex.core.executor.ApiResponse;

public class InitiatePairingResponse extends ApiResponse {
    private String pairingCode;

    public String getPairingCode() {
        return pairingCode;
    }

    public void setPairingCode(String pairingCode) {
        this.pairingCode = pairingCode;
    }
}
