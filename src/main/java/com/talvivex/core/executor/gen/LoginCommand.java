/*
 * Email and password login command whose reply, LoginCommandResponse, carries the user.
 */
package com.talvivex.core.executor.gen;

import com.talvivex.core.executor.ApiCommand;

public class LoginCommand extends ApiCommand<LoginCommandResponse> {
    public LoginCommand() {
        super(LoginCommandResponse.class);
    }

    private String email;
    /**
     * Sent as plain text inside the JSON body.
     */
    private String password;
    /**
     * Boxed flag; left null, it is omitted from the body.
     */
    private Boolean generateApiKeyIfNeeded;
    /**
     * ProductType has one constant, INETRACKER_ANDROID, written by name.
     */
    private ProductType loginProductType;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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
}
