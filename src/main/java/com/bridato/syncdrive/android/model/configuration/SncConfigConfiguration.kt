package com.bridato.syncdrive.android.model.configuration

import com.minonia.mobilecomponents.android.snc.model.config.ServiceLevelUploadSizeLimit

/**
 * Values read from SNC configuration; both properties may be null.
 */
interface SncConfigConfiguration {
    /**
     * This method will return a string from SNC. The string represents the OTT offnet url.
     */
    val ottRegistrationUrl: String?

    /**
     * This method will return a list of serviceLevelUploadLimit from SNC. The list represents the max limit size which can be uploaded on the cloud depending on the service level provided.
     */
    val serviceLevelUploadLimit: List<ServiceLevelUploadSizeLimit?>?
}
