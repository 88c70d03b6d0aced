/*
 * Holds three plan detail values, all kept as nullable strings.
 */
package com.minonia.android.nabretrofit.model.accountsummaryv4

data class PlanDetails(
    var vdrive: String? = null,
    var isDefault: String? = null,
    var unlimited: String? = null
)
