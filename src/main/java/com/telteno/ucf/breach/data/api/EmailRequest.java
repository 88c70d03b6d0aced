/*
 * Request body carrying one e-mail address under the email key, with no format check.
 */
package com.telteno.ucf.breach.data.api;

import com.google.gson.annotations.SerializedName;

/** Names an e-mail address. */
public final class EmailRequest {
    @SerializedName("email")
    private String email;

    public EmailRequest(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
