/*
 * Pairs the current plan with the available plans, plus intro and footer.
 */
package com.minonia.android.nabretrofit.model.accountsummaryv4

data class Plans(
    var intro: Intro? = null,
    var footer: Footer? = null,
    var currentPlan: Plan? = null,
    var availablePlans: List<Plan>? = null
)
