/*
 * Holds a server's authentication challenge as a SyncML element. Equality is by value and covers
 * both the base command fields and the challenge's type, format and next nonce.
 */
package com.torsavio.syncml.sdk.syncmlcodecs;

/**
 * Authentication challenge of a status: the auth type and format the server wants, and the next
 * nonce for MD5 authentication.
 */
public class SyncMLChal extends SyncMLCommand {

    private String type;
    private String format;
    private String nextNonce;

    @Override
    public String name() {
        return "Chal";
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

    public String getNextNonce() {
        return nextNonce;
    }

    public void setNextNonce(String nextNonce) {
        this.nextNonce = nextNonce;
    }

    /**
     * Starts from the base hash, so two challenges that equals finds equal also hash alike. Each
     * null field adds 0.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + (type == null ? 0 : type.hashCode());
        result = prime * result + (format == null ? 0 : format.hashCode());
        result = prime * result + (nextNonce == null ? 0 : nextNonce.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // The base check already returns false for null and for any other class, so the cast below
        // never throws.
        if (!super.equals(obj)) {
            return false;
        }
        SyncMLChal other = (SyncMLChal) obj;
        return (type == null ? other.type == null : type.equals(other.type))
                && (format == null ? other.format == null : format.equals(other.format))
                && (nextNonce == null ? other.nextNonce == null : nextNonce.equals(other.nextNonce));
    }
}
