/*
 * Carries when the security center was last accessed, as a String.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventSecurityCenterSummary(var securityCenterLastAccessed: String,
                                      var type: String = "EventSecurityCenterSummary")
