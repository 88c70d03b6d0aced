/*
 * Holds one nullable State for each feature, read from and written to JSON through Gson field
 * names.
 */
package com.pelvatix.uafinfra.tpdApis.model

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so a feature absent from the payload stays null rather than taking
 * a state. Only siteAdvisor is renamed: it maps to the JSON key safeBrowsing, while every other
 * field uses its own property name.
 */
data class FeaturesActivated(
    val dblr: State? = null,

    val pwm: State? = null,

    val smm: State? = null,

    val lockedFolder: State? = null,

    @SerializedName("safeBrowsing")
    val siteAdvisor: State? = null,

    val secureVpn: State? = null,

    val secureVpnAutoConn: State? = null,

    val dwm: State? = null,

    val wiFiScan: State? = null,

    val wiFiScanAutoScan: State? = null,

    val malwareScan: State? = null,

    val systemScan: State? = null,

    val callfilter: State? = null,

    val securityNews: State? = null,

    val securityCenter: State? = null,

    val securityAdvisor: State? = null,

    val idRestoreMcafee: State? = null,

    val idRestoreTelteno: State? = null,

    val protectMoreDevice: State? = null,

    val voiceAi: State? = null
)
