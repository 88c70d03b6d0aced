package com.bridato.syncdrive.android.model.auth

import com.bridato.syncdrive.android.model.util.PreferenceManager

import javax.inject.Inject

class OnboardingAuthPreference @Inject constructor(
    private val preferenceManager: PreferenceManager
) {

    companion object {
        const val ONBOARDING_FLOW_STATUS = "onBoardingFlowStatus"
        const val ONBOARDING_AUTHENTICATION_FLOW = "onboarding_authentication_flow"
    }

    fun isOnboardingAuthFlow(): Boolean {
        return preferenceManager.readPref(ONBOARDING_AUTHENTICATION_FLOW, false)
    }

    fun getOnboardingFlowStatus(): Boolean {
        return preferenceManager.readPref(ONBOARDING_FLOW_STATUS, false)
    }

    fun saveOnboardingAuthFlow(onboardingAuthFlow: Boolean = false) {
        preferenceManager.savePref(ONBOARDING_AUTHENTICATION_FLOW, onboardingAuthFlow)
    }

    fun saveOnboardingFlowStatus(provisioned: Boolean) {
        preferenceManager.savePref(ONBOARDING_FLOW_STATUS, provisioned)
    }

}
