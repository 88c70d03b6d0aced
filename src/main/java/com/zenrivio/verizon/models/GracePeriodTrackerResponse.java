package com.zenrivio.verizon.models;

/**
 * Only the common response fields are carried.
 */
public class GracePeriodTrackerResponse extends AbstractBaseResponse {

    /** The carrier took the report. */
    public boolean isSuccess() {
        return isTransactionSuccessful();
    }
}
