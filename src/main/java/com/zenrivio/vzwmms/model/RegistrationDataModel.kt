package com.zenrivio.vzwmms.model

import com.zenrivio.vzwmms.viewmodel.OnBoardingRegistrationViewModel.RegistrationState

/** A step of the carrier registration as the onboarding screen observes it, with the failure code. */
data class RegistrationDataModel(
    val registrationState: RegistrationState,
    val errorCode: String? = null
)
