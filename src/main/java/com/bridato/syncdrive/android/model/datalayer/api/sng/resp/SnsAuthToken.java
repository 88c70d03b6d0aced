/*
 * Mutable holder for one token string, delivered by the user endpoint's callbacks.
 */
package com.bridato.syncdrive.android.model.datalayer.api.sng.resp;

public class SnsAuthToken {
    private String mToken;

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }
}
