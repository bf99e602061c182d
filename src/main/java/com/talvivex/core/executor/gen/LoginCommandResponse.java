/*
 * Reply to LoginCommand with one UserAssisted, null on executor-built failures.
 */
package com.talvivex.core.executor.gen;

import com.talvivex.core.executor.ApiResponse;

public class LoginCommandResponse extends ApiResponse {
    private UserAssisted user;

    public UserAssisted getUser() {
        return user;
    }

    public void setUser(UserAssisted user) {
        this.user = user;
    }
}
