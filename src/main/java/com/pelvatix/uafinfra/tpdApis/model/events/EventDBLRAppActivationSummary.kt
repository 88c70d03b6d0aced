/*
 * Records a DBLR in-app activation flag, its time string, and a type tag.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventDBLRAppActivationSummary(
    var dblrActivatedInApp: Boolean,
    var dblrActivatedTimeval: String,
    var type: String = "EventDBLRAppActivationSummary"
)
