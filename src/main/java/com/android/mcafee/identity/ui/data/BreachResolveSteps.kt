package com.android.mcafee.identity.ui.data

/**
 * One step of the advice on resolving a breach, as shown to the user.
 */
data class BreachResolveSteps(val stepName: String)
