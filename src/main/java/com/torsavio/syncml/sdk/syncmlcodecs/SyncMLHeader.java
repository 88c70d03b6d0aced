/*
 * Holds the values of a SyncHdr element in mutable fields, each filled through a setter: DTD and
 * protocol versions, session and message ids, location name, response URI, credentials, maximum
 * message size, EMI and meta version. Value equality and hashing cover all ten fields plus
 * whatever SyncMLCommand compares, and name() always returns the fixed tag "SyncHdr". Numeric
 * fields default to 0 and the other fields to null until set, and equals and hashCode treat those
 * defaults as ordinary values.
 */
package com.torsavio.syncml.sdk.syncmlcodecs;

/**
 *         Class representing SyncHdr element.
 * 
 */
public class SyncMLHeader extends SyncMLCommand {

    /**
     * Kept separate from protoVersion; both take part in equals and hashCode.
     */
    private String version;
    private String protoVersion;
    private String sessionId;
    private int messageId;
    private String locName;
    private String respURI;
    /**
     * Compared with SyncMLCred.equals, so credential equality follows that class.
     */
    private SyncMLCred cred;
    /**
     * An unset size stays 0 and compares equal to an explicit 0.
     */
    private int maxMsgSize;
    private String emi;
    private String metaVersion;

    /**
     * Nulls match only nulls, Strings are compared by content, and ints by value.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Inherited fields are checked first through SyncMLCommand.equals, before any field of
        // this class.
        if (!super.equals(obj))
            return false;
        // Exact class match: an instance of a subclass never equals a plain SyncMLHeader.
        if (getClass() != obj.getClass())
            return false;
        SyncMLHeader other = (SyncMLHeader) obj;
        if (cred == null) {
            if (other.cred != null)
                return false;
        } else if (!cred.equals(other.cred))
            return false;
        if (emi == null) {
            if (other.emi != null)
                return false;
        } else if (!emi.equals(other.emi))
            return false;
        if (locName == null) {
            if (other.locName != null)
                return false;
        } else if (!locName.equals(other.locName))
            return false;
        if (maxMsgSize != other.maxMsgSize)
            return false;
        if (messageId != other.messageId)
            return false;
        if (metaVersion == null) {
            if (other.metaVersion != null)
                return false;
        } else if (!metaVersion.equals(other.metaVersion))
            return false;
        if (protoVersion == null) {
            if (other.protoVersion != null)
                return false;
        } else if (!protoVersion.equals(other.protoVersion))
            return false;
        if (respURI == null) {
            if (other.respURI != null)
                return false;
        } else if (!respURI.equals(other.respURI))
            return false;
        if (sessionId == null) {
            if (other.sessionId != null)
                return false;
        } else if (!sessionId.equals(other.sessionId))
            return false;
        if (version == null) {
            if (other.version != null)
                return false;
        } else if (!version.equals(other.version))
            return false;
        return true;
    }

    public SyncMLCred getCred() {
        return cred;
    }

    public String getEmi() {
        return emi;
    }

    public String getLocName() {
        return locName;
    }

    public int getMaxMsgSize() {
        return maxMsgSize;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getMetaVersion() {
        return metaVersion;
    }

    public String getRespURI() {
        return respURI;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Hashes the same ten fields as equals, so equal headers hash alike. Each null counts as 0. If
     * every field is null or 0, the result is the inherited hash times 31 to the tenth power,
     * wrapping in int arithmetic.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((cred == null) ? 0 : cred.hashCode());
        result = prime * result + ((emi == null) ? 0 : emi.hashCode());
        result = prime * result + ((locName == null) ? 0 : locName.hashCode());
        result = prime * result + maxMsgSize;
        result = prime * result + messageId;
        result = prime * result + ((metaVersion == null) ? 0 : metaVersion.hashCode());
        result = prime * result + ((protoVersion == null) ? 0 : protoVersion.hashCode());
        result = prime * result + ((respURI == null) ? 0 : respURI.hashCode());
        result = prime * result + ((sessionId == null) ? 0 : sessionId.hashCode());
        result = prime * result + ((version == null) ? 0 : version.hashCode());
        return result;
    }

    @Override
    public String name() {
        return "SyncHdr";
    }

    /**
     * Stores the given reference, so later changes to that SyncMLCred object change this header's
     * equals and hashCode results.
     */
    public void setCred(SyncMLCred cred) {
        this.cred = cred;
    }

    public void setEmi(String emi) {
        this.emi = emi;
    }

    public void setLocName(String locName) {
        this.locName = locName;
    }

    public void setMaxMsgSize(int maxMsgSize) {
        this.maxMsgSize = maxMsgSize;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setMetaVersion(String metaVersion) {
        this.metaVersion = metaVersion;
    }

    public void setProtoVersion(String protoVersion) {
        this.protoVersion = protoVersion;
    }

    public void setRespURI(String respURI) {
        this.respURI = respURI;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
