/*
 * User data returned by login, registration and first-login replies, and sent as
 * SaveUserForFirstLoginCommand's object.
 */
package com.talvivex.core.executor.gen;

/** A user. lastLogin (ms) is null until the first login. */
public class UserAssisted {
    /**
     * A string key carried with the user; null when the reply leaves it out.
     */
    private String apiKey;
    private Double lastLogin;
    private String email;
    private String displayName;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public Double getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(Double lastLogin) {
        this.lastLogin = lastLogin;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
