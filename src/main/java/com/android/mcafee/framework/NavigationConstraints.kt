package com.android.mcafee.framework

/**
 * Both requirements default to true, so a default instance needs EULA acceptance and activation.
 */
data class NavigationConstraints(
    val requiredEulaAcceptance: Boolean = true,
    val requireActivation: Boolean = true
)
