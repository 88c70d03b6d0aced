/*
 * Carries a mutable SMM risk summary: whether risks were found, when, and their total.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

/**
 * type defaults to this class's own name but, being a var, can be reassigned.
 */
data class EventSMMRiskSummary(var smmRiskFound: Boolean,
                               var smmRiskFoundTime: String,
                               var smmTotalRisks: Int,
                               var type: String = "EventSMMRiskSummary")
