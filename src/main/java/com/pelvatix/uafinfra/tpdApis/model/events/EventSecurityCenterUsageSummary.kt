/*
 * Records counts of security center articles, tips and videos in one event.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

/**
 * The type field defaults to this class's name.
 */
data class EventSecurityCenterUsageSummary(var securityCenterArticles:Int,
                                            var securityCenterTips:Int,
                                            var securityCenterVideos:Int,
                                            var type: String = "EventSecurityCenterUsageSummary") {
}
