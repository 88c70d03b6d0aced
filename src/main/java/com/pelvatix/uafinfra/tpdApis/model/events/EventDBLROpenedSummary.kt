/*
 * Records a DBLR opened flag and time string, plus a nullable event and a nullable personal-data
 * list.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventDBLROpenedSummary (
    var dblrOpenedInApp: Boolean,
    var dblrOpenedTime: String,
    var dblrEvent : PwmDBLREvent?,
    var dblrDataList: List<PwmPersonalDataList>?,
    var type: String = "EventDBLRSummary"
)
