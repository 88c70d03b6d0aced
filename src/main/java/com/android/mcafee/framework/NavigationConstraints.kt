package com.android.mcafee.framework

/**
 * Both requirements default to true, so a default instance needs EULA acceptance and activation.
 * By default a screen is also added to the back stack and clears it.
 */
data class NavigationConstraints(
    val requiredEulaAcceptance: Boolean = true,
    val requireActivation: Boolean = true,
    val addToBackStack: Boolean = true,
    val clearBackStack: Boolean = true
)
