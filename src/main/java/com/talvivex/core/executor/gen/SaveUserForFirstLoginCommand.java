/*
 * First-login command carrying a user object, the hash, an IP address string, a Google-login flag
 * and a password; its reply has only the shared status fields.
 */
package com.talvivex.core.executor.gen;

import com.talvivex.core.executor.ApiCommand;

public class SaveUserForFirstLoginCommand extends ApiCommand<SaveUserForFirstLoginCommandResponse> {
    public SaveUserForFirstLoginCommand() {
        super(SaveUserForFirstLoginCommandResponse.class);
    }

    private UserAssisted object;
    private String hash;
    private String ipAddress;
    /**
     * Boxed; Gson writes the key isGoogleLogin, the field's name.
     */
    private Boolean isGoogleLogin;
    /**
     * Sent at the top level of the body, outside the UserAssisted object, which has no password
     * field.
     */
    private String password;

    public UserAssisted getObject() {
        return object;
    }

    public void setObject(UserAssisted object) {
        this.object = object;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public Boolean getIsGoogleLogin() {
        return isGoogleLogin;
    }

    public void setIsGoogleLogin(Boolean isGoogleLogin) {
        this.isGoogleLogin = isGoogleLogin;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
