/*
 * Pairs a title string with the list of Alerts shown under it.
 */
package com.pelvatix.neon.models.alertcenter

data class AlertSection (
    val groupTitle : String,
    val alertsList : List<Alerts>
)
