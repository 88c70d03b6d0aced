/*
 * Adds an event name to NeonAction; without @SerializedName, Gson reads it from the key eventName.
 */
package com.pelvatix.neon.transformobjects.actions

class LocalyticsAction : NeonAction() {
    var eventName : String? = null
}
