/*
 * Login by an ID token string instead of a password, answered with GoogleLoginResponse; it also
 * sends a flag, the product type and a Language.
 */
package com.talvivex.core.executor.gen;

import com.talvivex.core.executor.ApiCommand;

public class LoginWithGoogleIdToken extends ApiCommand<GoogleLoginResponse> {
    public LoginWithGoogleIdToken() {
        super(GoogleLoginResponse.class);
    }

    /**
     * Sent as a plain string field of the body.
     */
    private String idToken;
    private Boolean generateApiKeyIfNeeded;
    private ProductType loginProductType;
    /**
     * Serialized by constant name, e.g. Language.en becomes "en".
     */
    private Language language;

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public Boolean getGenerateApiKeyIfNeeded() {
        return generateApiKeyIfNeeded;
    }

    public void setGenerateApiKeyIfNeeded(Boolean generateApiKeyIfNeeded) {
        this.generateApiKeyIfNeeded = generateApiKeyIfNeeded;
    }

    public ProductType getLoginProductType() {
        return loginProductType;
    }

    public void setLoginProductType(ProductType loginProductType) {
        this.loginProductType = loginProductType;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }
}
