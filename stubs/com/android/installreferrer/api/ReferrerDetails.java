// Stub: small working replacement for the Play Install Referrer library
// (com.android.installreferrer:installreferrer, not on Maven Central): the install referrer the
// Play store reports.
package com.android.installreferrer.api;

public class ReferrerDetails {
    private final String installReferrer;

    public ReferrerDetails(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }
}
