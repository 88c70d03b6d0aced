package com.zenrivio.verizon.models;

/**
 * Same fields and mappings as the parent class.
 */
public class GetVZSecureSubscriptionResponse extends CreateBasicSubscriptionResponse {

    public boolean isSuccessful() {
        return isTransactionSuccessful();
    }

    /** The subscription's role type (see mapSubscriptionToRoleType), 0 when unknown. */
    public int getSubType() {
        return mapSubscriptionToRoleType();
    }
}
