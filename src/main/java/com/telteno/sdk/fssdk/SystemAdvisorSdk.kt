package com.telteno.sdk.fssdk

/**
 * Groups the Privacy Advisor and Device Screen Lock interfaces behind one entry point.
 */
interface SystemAdvisorSdk {

    /**
     * Interface for operations of Privacy Advisor.
     */
    val privacyAdvisor: PrivacyAdvisorSdk

    /**
     * Interface for operations of Device Screen Lock.
     */
    val deviceScreenLockCheck: DeviceScreenLockCheckSdk
}
