/*
 * Records the state of each onboarding step; every field is nullable and defaults to null, so
 * callers can set any subset.
 */
package com.pelvatix.uafinfra.tpdApis.model

/**
 * featuresScreenShown is the one field typed as Features flags rather than State.
 */
data class CompletedSteps(
    val termsAccepted: State? = null,
    val permissionsGranted: State? = null,
    val featuresScreenShown: Features? = null,
    val mandatorySelfAssessmentTaken: State? = null,
    val productCatalogDisplayed: State? = null,
    val quizesTaken: State? = null,
    val wiFiScanAttempted: State? = null,
    val dwmOnboarded: State? = null,
    val ageVerified : State?=null,
    val kmsi:State?=null

)
