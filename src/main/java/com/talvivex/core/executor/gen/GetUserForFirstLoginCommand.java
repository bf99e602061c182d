/*
 * Command carrying only a hash string; its reply is GetUserFirstLoginResponse with a state and a
 * user.
 */
package com.talvivex.core.executor.gen;

import com.talvivex.core.executor.ApiCommand;

public class GetUserForFirstLoginCommand extends ApiCommand<GetUserFirstLoginResponse> {
    public GetUserForFirstLoginCommand() {
        super(GetUserFirstLoginResponse.class);
    }

    private String hash;

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
