package com.telteno.sdk.fssdk.internal.systemadvisor

import com.telteno.sdk.fssdk.DeviceScreenLockCheckSdk
import com.telteno.sdk.fssdk.PrivacyAdvisorSdk
import com.telteno.sdk.fssdk.SystemAdvisorSdk

/**
 * Stores the System Advisor features.
 */
internal class SystemAdvisorSdkImpl(
    override val deviceScreenLockCheck: DeviceScreenLockCheckSdk,
    override val privacyAdvisor: PrivacyAdvisorSdk
) : SystemAdvisorSdk
