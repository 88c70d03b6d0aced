/*
 * Mutable app-side record of one breach, filled by the conversion extensions.
 */
package com.pelvatix.uafids.monitoring

data class UAFBreach(
    var severity: UAFBreachSeverity,
    var dateOfBreach: String,
    var site: String,
    var id: String,
    var isArchived: Boolean
)
