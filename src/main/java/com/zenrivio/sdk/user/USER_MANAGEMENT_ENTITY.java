package com.zenrivio.sdk.user;

/**
 * User management components, obtained through
 * {@link com.zenrivio.sdk.SdkManagementHub#getUserManagementEntity(USER_MANAGEMENT_ENTITY)}.
 * The hub passes the ordinal to the enabler dispatcher, so the order must match its codes:
 * 0 activation, 1 registration, 2 subscription, 3 profile.
 */
public enum USER_MANAGEMENT_ENTITY {
    ACTIVATION,
    REGISTRATION,
    SUBSCRIPTION,
    PROFILE
}
