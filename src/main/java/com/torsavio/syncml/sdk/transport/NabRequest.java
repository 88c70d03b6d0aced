/*
 * Mutable holder for one request's settings: server URL, encoding, full-sync and SSO flags, and an
 * MDN value. Each field is read and written only through plain getters and setters, with no
 * validation and no defaults beyond Java's null and false.
 */
package com.torsavio.syncml.sdk.transport;

public class NabRequest {
    private String encoding;
    private boolean fullSync;
    private boolean isSSOEnabled;
    /**
     * Exposed through get_X_F1_MDN and set_X_F1_MDN rather than under the field's own name.
     */
    private String mdn;
    private String serverUrl;

    public String getEncoding() {
        return this.encoding;
    }

    public String getServerUrl() {
        return this.serverUrl;
    }

    public String get_X_F1_MDN() {
        return this.mdn;
    }

    public boolean isFullSync() {
        return this.fullSync;
    }

    public boolean isSSOEnabled() {
        return this.isSSOEnabled;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setFullSync(boolean fullSync) {
        this.fullSync = fullSync;
    }

    public void setSSOEnabled(boolean isSSOEnabled) {
        this.isSSOEnabled = isSSOEnabled;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void set_X_F1_MDN(String mdn) {
        this.mdn = mdn;
    }
}
