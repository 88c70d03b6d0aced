/*
 * Carries the header credentials as a SyncML element whose Data holds the encoded credential.
 * Equality is extended to cover the auth type and format.
 */
package com.torsavio.syncml.sdk.syncmlcodecs;

/**
 * Credentials of the header: the auth type (e.g. "syncml:auth-basic"), the format of the Data
 * (e.g. "b64") and the Data itself.
 */
public class SyncMLCred extends SyncMLCommand {

    private String type;
    private String format;

    @Override
    public String name() {
        return "Cred";
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Built on the base hash, so type and format are added on top of the id, flag, source,
        // target, data and children. A null field adds 0.
        int result = super.hashCode();
        result = prime * result + (type == null ? 0 : type.hashCode());
        result = prime * result + (format == null ? 0 : format.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // The base equals already returns false for null or for another class, so the cast below
        // never throws.
        if (!super.equals(obj)) {
            return false;
        }
        SyncMLCred other = (SyncMLCred) obj;
        return (type == null ? other.type == null : type.equals(other.type))
                && (format == null ? other.format == null : format.equals(other.format));
    }
}
