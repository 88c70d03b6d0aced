/*
 * Credential and saved private data counts; type defaults to this class's name.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventPWMFeatureUsageSummary(
    var pwmNumOfCredentials: Int,
    var pwmNumOfPrivateinfoDataSaved: Int,
    var type: String = "EventPWMFeatureUsageSummary"
)
