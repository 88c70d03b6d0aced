package com.pelvatix.uafinfra.tpdApis.model

/*
 * Service subscription details
 */
data class OtherServiceSubscriptions(
    /*
     * Indicates whether user is enrolled for VHDP
     */
    val hasVHDPEnrolled:Boolean? = null,


    /*
     * Indicates whether user is enrolled for the cloud service
     */

    val hasVZCloudEnrolled:Boolean? = null,

    /*
     * Indicates whether user is enrolled for CallFilter
     */
    val hasCallFilterEnrolled:String? = null,

    val isMobileSecureEnrolled: Boolean? = null
)
