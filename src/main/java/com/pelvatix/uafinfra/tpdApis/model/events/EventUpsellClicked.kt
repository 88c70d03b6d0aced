/*
 * Names the feature whose upsell was clicked, as one event.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventUpsellClicked (var feature:String,
                          var type: String = "EventUpsellClicked") {
}
