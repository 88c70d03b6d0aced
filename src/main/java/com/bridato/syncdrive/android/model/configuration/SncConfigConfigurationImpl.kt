/*
 * Supplies fixed SNC configuration values as a singleton: a blank registration URL and an empty
 * upload-limit list.
 */
package com.bridato.syncdrive.android.model.configuration

import com.minonia.mobilecomponents.android.snc.model.config.ServiceLevelUploadSizeLimit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * This is an implementation class of SncConfigConfiguration
 */
@Singleton
class SncConfigConfigurationImpl @Inject constructor() : SncConfigConfiguration {

    /**
     * The override is non-null, so callers get an empty string, never null.
     */
    override val ottRegistrationUrl: String
        get() = ""

    override val serviceLevelUploadLimit: List<ServiceLevelUploadSizeLimit?>?
        get() = listOf()
}
