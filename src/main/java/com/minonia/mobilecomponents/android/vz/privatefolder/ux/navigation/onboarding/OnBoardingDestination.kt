/*
 * Lists the onboarding navigation destinations, each with its route string.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.onboarding

sealed class OnBoardingDestination(val route: String) {
    object WelcomeScreen : OnBoardingDestination("welcome_screen")
}
