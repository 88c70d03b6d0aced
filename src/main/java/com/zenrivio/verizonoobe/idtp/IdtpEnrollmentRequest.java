package com.zenrivio.verizonoobe.idtp;

/**
 * Request of an IDTP enrollment call: the carrier account id (empty before the first enrollment)
 * and the user id the enrollment is made for.
 */
public class IdtpEnrollmentRequest {

    private final String accountId;
    private final String userId;

    public IdtpEnrollmentRequest(String accountId, String userId) {
        this.accountId = accountId;
        this.userId = userId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getUserId() {
        return userId;
    }
}
