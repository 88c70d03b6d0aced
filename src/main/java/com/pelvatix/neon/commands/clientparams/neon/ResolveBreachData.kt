/*
 * Carries one resolved breach entry as mutable values; every date is kept as a plain string, while
 * the resolved title and subtitle may be null.
 */
package com.pelvatix.neon.commands.clientparams.neon

data class ResolveBreachData(
    var dateStr: String,
    var resolvedTitle: String?,
    var resolvedSubTitle: String?,
    var assetType: String,
    var enrollmentId: String,
    var breachTitle: String,
    var breachSite: String,
    var resolvedDate: String,
    var breachDate: String,
    var breachRefId: String,
    var filterIndex: Int
)
