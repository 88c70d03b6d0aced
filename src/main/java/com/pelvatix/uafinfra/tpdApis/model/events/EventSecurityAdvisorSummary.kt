/*
 * Carries when the security advisor was last accessed, as a String.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventSecurityAdvisorSummary(var securityAdvisorLastAccessed: String,
                                       var type: String = "EventSecurityAdvisorSummary")
