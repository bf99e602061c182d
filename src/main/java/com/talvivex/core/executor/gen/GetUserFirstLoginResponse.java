/*
 * Reply to GetUserForFirstLoginCommand: one of four UserFirstLoginState values and a UserAssisted.
 */
package com.talvivex.core.executor.gen;

import com.talvivex.core.executor.ApiResponse;

public class GetUserFirstLoginResponse extends ApiResponse {
    /**
     * Null on executor-built failures, so check getSuccess first.
     */
    private UserFirstLoginState userFirstLoginState;
    private UserAssisted user;

    public UserFirstLoginState getUserFirstLoginState() {
        return userFirstLoginState;
    }

    public void setUserFirstLoginState(UserFirstLoginState userFirstLoginState) {
        this.userFirstLoginState = userFirstLoginState;
    }

    public UserAssisted getUser() {
        return user;
    }

    public void setUser(UserAssisted user) {
        this.user = user;
    }
}
