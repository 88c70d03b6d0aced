/*
 * Lists the onboarding states that the welcome view model's getViewState emits, starting from
 * Loading.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.welcome.view

sealed interface OnBoardingUiState {
    object Loading : OnBoardingUiState
    object NotLoggedIn : OnBoardingUiState
    object NotRegistered : OnBoardingUiState
    object LoggedIn : OnBoardingUiState
    object Exit : OnBoardingUiState
}
