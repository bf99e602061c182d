/*
 * Invitation data used both as InviteUser's object and as InviteUserResponse's objectsNewState.
 */
package com.talvivex.core.executor.gen;

public class InviteAssisted {
    private String email;
    private Double inviterUserId;
    /**
     * Boxed, so null means not sent; Gson maps the JSON key isAccepted to it by field name.
     */
    private Boolean isAccepted;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Double getInviterUserId() {
        return inviterUserId;
    }

    public void setInviterUserId(Double inviterUserId) {
        this.inviterUserId = inviterUserId;
    }

    public Boolean getIsAccepted() {
        return isAccepted;
    }

    public void setIsAccepted(Boolean isAccepted) {
        this.isAccepted = isAccepted;
    }
}
