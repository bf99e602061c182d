/*
 * Reply to LoginWithGoogleIdToken with the user and a first-login code string.
 */
package com.talvivex.core.executor.gen;

import com.talvivex.core.executor.ApiResponse;

public class GoogleLoginResponse extends ApiResponse {
    private UserAssisted userAo;
    /**
     * Null when the reply leaves it out or the executor built a failure.
     */
    private String firstLoginCode;

    public UserAssisted getUserAo() {
        return userAo;
    }

    public void setUserAo(UserAssisted userAo) {
        this.userAo = userAo;
    }

    public String getFirstLoginCode() {
        return firstLoginCode;
    }

    public void setFirstLoginCode(String firstLoginCode) {
        this.firstLoginCode = firstLoginCode;
    }
}
