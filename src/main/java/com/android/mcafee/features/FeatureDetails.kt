/*
 * Holds one feature's definition. By default a feature is enabled and visible, needs no
 * authentication, and is supported for two active subscription statuses and the listed auto-renew
 * flags.
 */
package com.android.mcafee.features

data class FeatureDetails(
        var name: String,
        val category: String = "",
        var status: String = "enabled",
        var requires_authentication: Boolean = false,
        var supported_sub_status: List<String> = listOf<String>("Paid-Active", "Trial-Active"),
        var supported_ar_flags: List<String> = listOf<String>("No_Disabled", "DefaultAutoRenewal", "MigrationSupport", "PartnerService", "No_Stopped", "OneTime", "AutoEnrollment"),
        var limit: String = "",
        var displayLimit: String? = null,
        var visible: Boolean = true
        ) {
}
