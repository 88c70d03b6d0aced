// Stub: small working replacement for the Play Install Referrer library
// (com.android.installreferrer:installreferrer, not on Maven Central). Only what the older
// version's GA referrer fetch (com.zenrivio.ga.fw.GAReferrerManager) calls.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
