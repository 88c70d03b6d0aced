/*
 * Holds the fields of an ATP token response as plain strings, which Gson fills from JSON keys
 * through the @SerializedName annotations. Each field has a getter and a setter, and toString
 * prints every field. Nothing is validated or converted, so expires_in stays text, and a key
 * missing from the JSON leaves its field null.
 */
package com.minonia.android.authentication.atp;

import com.google.gson.annotations.SerializedName;

import unnamed.ComposeUtils;

public class AccessToken {

    @SerializedName("lcid")
    private String lcid;

    @SerializedName("scope")
    private String scope;

    /**
     * Gson reads "location.uri" as one literal key that contains a dot, not as a nested location
     * object with a uri member.
     */
    @SerializedName("location.uri")
    private String locationUri;

    @SerializedName("accountType")
    private String accountType;

    @SerializedName("tenant_id")
    private String tenant_id;

    /**
     * Kept as a String, so any numeric use needs parsing by the caller.
     */
    @SerializedName("expires_in")
    private String expires_in;

    @SerializedName("token_type")
    private String token_type;

    @SerializedName("refresh_token")
    private String refresh_token;

    @SerializedName("access_token")
    private String access_token;

    /**
     * Gson can use this no-argument constructor to create the object before it sets the fields
     * from JSON.
     */
    public AccessToken() {}

    public String getAccess_token() {
        return this.access_token;
    }

    public String getAccountType() {
        return this.accountType;
    }

    public String getExpires_in() {
        return this.expires_in;
    }

    public String getLcid() {
        return this.lcid;
    }

    public String getLocationUri() {
        return this.locationUri;
    }

    public String getRefresh_token() {
        return this.refresh_token;
    }

    public String getScope() {
        return this.scope;
    }

    public String getTenant_id() {
        return this.tenant_id;
    }

    public String getToken_type() {
        return this.token_type;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    public void setLocationUri(String uri) {
        this.locationUri = uri;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTenant_id(String teanant_id) {
        this.tenant_id = teanant_id;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String toString() {
        // Builds the text in field order with a label before each value; StringBuilder.append
        // prints a null field as "null".
        StringBuilder append = new StringBuilder("AccessToken [lcid = ").append(this.lcid).append(", scope = ").append(this.scope).append(", location.uri = ").append(this.locationUri).append(", accountType = ").append(this.accountType).append(", tenant_id = ").append(this.tenant_id).append(", expires_in = ").append(this.expires_in).append(", token_type = ").append(this.token_type).append(", refresh_token = ").append(this.refresh_token).append(", access_token = ");
        // The access token and the closing bracket are handed to ComposeUtils.appendTwoStrings
        // together with the builder built above.
        return ComposeUtils.appendTwoStrings(append, this.access_token, "]");
    }
}
