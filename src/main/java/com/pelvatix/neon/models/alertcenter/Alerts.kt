/*
 * Immutable alert record carrying read state, image name and colour text, and a checked flag.
 */
package com.pelvatix.neon.models.alertcenter

data class Alerts (
    val alertID : String,
    val message :String,
    val serviceType: String,
    val actionID: String,
    val date: String,
    val isRead: Boolean,
    val imageName: String,
    val imageBackgroundColor: String,
    val isChecked : Boolean = false
)
