/*
 * Registration command sending an email, a flag and a language, with no password field; the reply
 * returns the user as objectsNewState.
 */
package com.talvivex.core.executor.gen;

import com.talvivex.core.executor.ApiCommand;

public class RegisterCommand extends ApiCommand<RegisterCommandResponse> {
    public RegisterCommand() {
        super(RegisterCommandResponse.class);
    }

    private String email;
    /**
     * The same boxed flag as the login commands; null leaves it out of the body.
     */
    private Boolean generateApiKeyIfNeeded;
    private Language language;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Boolean getGenerateApiKeyIfNeeded() {
        return generateApiKeyIfNeeded;
    }

    public void setGenerateApiKeyIfNeeded(Boolean generateApiKeyIfNeeded) {
        this.generateApiKeyIfNeeded = generateApiKeyIfNeeded;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }
}
