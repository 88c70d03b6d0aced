/*
 * Holds one enrollment flag, and its type field defaults to the class name.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventDWMEnrollmentSummary(
    var dwmEnrollmentStatus:Boolean,
    var type:String ="EventDWMEnrollmentSummary"
)
