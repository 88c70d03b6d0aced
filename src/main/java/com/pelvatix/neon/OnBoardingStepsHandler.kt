/*
 * Holds onboarding progress as singleton state. initialSetup chooses a step count from NeonUser's
 * profile and subscription catalog. incrementCurrentStep advances the counter up to that count.
 * reset clears all three fields so initialSetup can choose again.
 */
package com.pelvatix.neon

import com.pelvatix.neon.data.NeonUser
import timber.log.Timber

object OnBoardingStepsHandler {

    private const val TAG = "OnBoardingStepsHandler"
    var isStepNeeded: Boolean = false
    var currentStep: Int = 0
    var totalSteps: Int? = null

    /**
     * This method is used to increment the step by 1
     * */
    fun incrementCurrentStep() {
        Timber.tag(TAG).d("incrementCurrentStep Current Step: $currentStep, Total Steps: $totalSteps, Is Step Needed: $isStepNeeded")
        // Caps the counter at totalSteps: with 2 steps it goes 0, 1, 2 and then stays at 2.
        if (isStepNeeded && (totalSteps != null) && (currentStep < totalSteps!!)) {
            currentStep++
        }
    }

    /**
     * This method is used to determine the total steps needed for onboarding
     * */
    fun initialSetup() {
        Timber.tag(TAG).d("initialSetup totalSteps ${totalSteps}, NeonUser: ${NeonUser.neonUserProfileModel}")
        // The null guard lets the count be chosen once per reset, but a null result leaves the
        // guard open, so a later call evaluates again.
        if (totalSteps == null && NeonUser.neonUserProfileModel != null) {
            val isSelfAssessmentCompleted =
                NeonUser.neonUserProfileModel?.completedSteps?.mandatorySelfAssessmentTaken?.status
                    ?: false
            Timber.tag(TAG)
                .d("initialSetup  SelfAssessmentTaken Status: $isSelfAssessmentCompleted")
            if (!isSelfAssessmentCompleted) {
                val isCatalogEmpty = NeonUser.subscriptionTypes.isEmpty()
                val isWiFiScanAttempted =
                    NeonUser.neonUserProfileModel?.completedSteps?.wiFiScanAttempted?.status
                        ?: false
                Timber.tag(TAG)
                    .d("initialSetup  Catalog Status: $isCatalogEmpty, WiFi Status: $isWiFiScanAttempted")
                // An empty catalog gives 3 steps. With a catalog and no Wi-Fi scan attempt there
                // are 2 steps. After an attempt the result is null, so isStepNeeded becomes false
                // and increments do nothing.
                totalSteps =
                    if (isCatalogEmpty) 3
                    else if (isWiFiScanAttempted) null
                    else 2

                isStepNeeded = totalSteps != null
                Timber.tag(TAG)
                    .d("initialSetup  totalSteps: $totalSteps, isStepNeeded: $isStepNeeded")
            }

        }

    }

    fun reset() {
        currentStep = 0
        totalSteps = null
        isStepNeeded = false

        Timber.tag(TAG).d("reset Current Step: $currentStep, Total Steps: $totalSteps, Is Step Needed: $isStepNeeded")
    }

}
