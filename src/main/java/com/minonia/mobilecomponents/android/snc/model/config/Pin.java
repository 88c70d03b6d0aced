/*
 * Describes one pin entry made of domain, value and digest strings, filled by Gson from JSON keys
 * of the same names.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

public class Pin {

    @SerializedName("domain")
    private String domain;

    @SerializedName("value")
    private String value;

    @SerializedName("digest")
    private String digest;

    public String getDigest() {
        return digest;
    }

    public String getDomain() {
        return domain;
    }

    public String getValue() {
        return value;
    }

    /**
     * True when any of the three fields is null. For example, domain and value set but digest
     * absent gives true. Only null is checked, not blank text.
     */
    public boolean isEmpty() {
        return (domain == null || value == null || digest == null);
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Pin [domain = " + domain + ", value = " + value + ", digest = " + digest + "]";
    }
}
