/*
 * Holds a breach time string and two flags for new credentials or personal data, and its type
 * field defaults to the class name.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventDWMFeatureUsageSummary(
    var dwmBreachTime:String,
    var dwmNewCredentialFound:Boolean,
    var dwmNewPersonalDataFound:Boolean,
    var type:String ="EventDWMFeatureUsageSummary"
)
