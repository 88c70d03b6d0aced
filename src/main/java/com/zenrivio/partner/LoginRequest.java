package com.zenrivio.partner;

/**
 * Sign-in of the partner VPN: the carrier account, the device and the user's country.
 */
public class LoginRequest {

    private final String accountId;
    private final String deviceId;
    private final String country;

    public LoginRequest(String accountId, String deviceId, String country) {
        this.accountId = accountId;
        this.deviceId = deviceId;
        this.country = country;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getCountry() {
        return country;
    }

    /** Names the country only; the account and device ids stay out of logs. */
    @Override
    public String toString() {
        return "LoginRequest{country=" + country + ", hasAccount=" + (accountId != null)
                + ", hasDevice=" + (deviceId != null) + "}";
    }
}
