package com.zenrivio.pdc.impl

import com.zenrivio.sdk.pdc.PDCManager
import com.zenrivio.sdk.pdc.PDCScanService
import com.zenrivio.sdk.pdc.PDCUserProfileService

/**
 * The personal data cleanup engine: its user-profile and scan services.
 */
class PDCManagerImpl(
    private val userProfileService: PDCUserProfileService,
    private val scanService: PDCScanService
) : PDCManager {

    override fun getScanService(): PDCScanService = scanService

    override fun getUserProfileService(): PDCUserProfileService = userProfileService
}
