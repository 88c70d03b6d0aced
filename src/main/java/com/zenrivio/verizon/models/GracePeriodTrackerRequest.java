package com.zenrivio.verizon.models;

/**
 * The grace-period report for the carrier: whether the upgrade EULA was accepted, and the phone
 * number (formatted once the EULA is accepted).
 */
public class GracePeriodTrackerRequest {

    private final boolean eulaAccepted;
    private final String mdn;

    public GracePeriodTrackerRequest(boolean eulaAccepted, String mdn) {
        this.eulaAccepted = eulaAccepted;
        this.mdn = mdn;
    }

    public boolean isEulaAccepted() {
        return eulaAccepted;
    }

    public String getMdn() {
        return mdn;
    }
}
