/*
 * Carries one posted event: its identity, a version string and a data string. The dispatcher
 * stores it, matches listeners on its identity, and skips packets whose identity is null.
 */
package com.zenrivio.csp.internal.base.eventdispatcher;

public class CspEventPacket {
    private CspEventIdentity identity;
    private String version;
    private String data;

    public String getData() {
        return data;
    }

    public CspEventIdentity getIdentity() {
        return identity;
    }

    public String getVersion() {
        return version;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIdentity(CspEventIdentity identity) {
        this.identity = identity;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
