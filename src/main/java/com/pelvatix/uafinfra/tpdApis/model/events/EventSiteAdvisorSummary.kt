/*
 * Carries one flag for the site advisor web security status.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventSiteAdvisorSummary (var siteAdvisorWebSecurityStatus: Boolean,
                                     var type: String = "EventSiteAdvisorSummary") {

}
