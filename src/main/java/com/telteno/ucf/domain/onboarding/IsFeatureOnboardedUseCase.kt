/*
 * Reports whether a Feature is onboarded. Any feature that reaches the else branch is logged at
 * warn level and reported as false. The onboarding repository is lateinit and is not read in the
 * paths that complete.
 */
package com.telteno.ucf.domain.onboarding

import com.telteno.ucf.interfaces.OnboardingRepository
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.usecase.UseCase

class IsFeatureOnboardedUseCase : UseCase<Feature, Boolean>() {
    private lateinit var onboardingRepository: OnboardingRepository

    override fun execute(feature: Feature): Boolean {
        val isOnboarded = when (feature) {
            Feature.UCF_CORE -> TODO()
            Feature.SCAM_PROTECTION -> TODO()
            Feature.ANTIVIRUS -> TODO()
            Feature.FAMILY_RULES -> TODO()
            Feature.CHROME_PROTECTION -> TODO()
            Feature.IDP -> TODO()
            Feature.PRIVACY -> TODO()
            Feature.KEY -> TODO()
            Feature.SAFE_WIFI -> TODO()
            Feature.SMS_PROTECTION -> TODO()
            else -> {
                // Features without a dedicated branch fall through here. For example, a feature
                // missing from the list returns false after a warning tagged
                // IsFeatureOnboardedUseCase.
                Logger.warn(
                    TAG,
                    "Unhandled feature checked: $feature"
                )
                false
            }
        }

        return isOnboarded
    }

    companion object {
        private const val TAG = "IsFeatureOnboardedUseCase"
    }
}
