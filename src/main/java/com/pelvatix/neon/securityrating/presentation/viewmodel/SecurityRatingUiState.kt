/*
 * Holds the security rating screen's display state and turns user actions on it into analytics
 * events sent through NeonApplication.localytics. Event names are picked by matching a tab's
 * categoryId against C1 to C4, the same ids the colour lookup ties to Online, Network, Device and
 * Identity. An id with no match gives an empty name, which sends nothing. The three handle methods
 * wrap their work in a try that drops any exception. The per-tab send methods build a map from
 * service name to status out of selectedCategoryDetails and have no such guard.
 */
package com.pelvatix.neon.securityrating.presentation.viewmodel

import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.utils.ApiExceptionInfo

/**
 * An immutable snapshot whose analytics methods read selectedTab, categories and
 * selectedCategoryDetails, so they report whatever this copy held when called.
 */
data class SecurityRatingUiState(
    val isLoading: Boolean = false,
    val selectedTab: SecurityTab = SecurityTab.All, // Default to All Services
    val tabs: List<SecurityTab> = listOf(SecurityTab.All),
    val overallRating: OverallRating = OverallRating(),
    val categories: List<CategorySummary> = emptyList(),
    val selectedCategoryDetails: CategoryDetails? = null,
    val error: String? = null,
    val apiException: ApiExceptionInfo? = null // Store rich exception information
) {
    /**
     * Handle accordion expansion event by sending appropriate analytics event
     */
    fun handleAccordionExpansionEvent(expanded: Boolean, service: ServiceDetails, selectedTab: SecurityTab) {
        // Collapsing a row sends nothing; only an expansion is tracked.
        if (!expanded) return
        
        try {
            if (service.id == "S5" || service.id == "SA_CARD") {
                val eventName = if (service.id == "S5") {
                    // Uses the selectedTab parameter, not the state's own field, and gives S5 a
                    // quiz event only for C3 and C4, so C1 and C2 stay empty.
                    when (selectedTab.categoryId) {
                        "C3" -> "EventQuizInL2Device"
                        "C4" -> "EventQuizInL2Identity"
                        else -> ""
                    }
                } else {
                    // SA_CARD gets an assessment event for each of the four ids.
                    when (selectedTab.categoryId) {
                        "C1" -> "EventAssessmentInL2Online"
                        "C2" -> "EventAssessmentInL2Network"
                        "C3" -> "EventAssessmentInL2Device"
                        "C4" -> "EventAssessmentInL2Identity"
                        else -> ""
                    }
                }
                
                if (eventName.isNotEmpty()) {
                    NeonApplication.localytics.trackEvent(eventName)
                }
            }
        } catch (e: Exception) {
            // Analytics failures are ignored
        }
    }
    
    /**
     * Handle locked action click analytics
     */
    fun handleLockedActionEvent(service: ServiceDetails) {
        try {
            // Uses the state's own selectedTab, and C3 maps to an empty name, so locked clicks on
            // the Device tab are never tracked.
            val eventName = when (selectedTab.categoryId) {
                "C1" -> "EventOnlineLockedFeatureClicked"
                "C2" -> "EventNetworkLockedFeatureClicked"
                "C3" -> ""
                "C4" -> "EventIdentityLockedFeatureClicked"
                else -> ""
            }
            
            if (eventName.isNotEmpty()) {
                // The feature attribute is the service's name from SecurityServices, not its raw
                // id.
                NeonApplication.localytics.trackEvent(
                    eventName,
                    mapOf("feature" to SecurityServices.getServiceName(service.id))
                )
            }
        } catch (e: Exception) {
            // Analytics failures are ignored
        }
    }
    
    /**
     * Handle recommendation click analytics (including SA card)
     */
    fun handleRecommendationClickEvent(service: ServiceDetails, recommendation: RecommendationDetails, selectedTab: SecurityTab) {
        try {
            // S5 and SA_CARD are reported as quiz or assessment redirects without a recommendation
            // id, while every other service also sends the recommendation's id as recID.
            if (service.id == "S5" || service.id == "SA_CARD") {
                // Send quiz/assessment redirect event
                val eventName = when (selectedTab.categoryId) {
                    "C1" -> "EventOnlineQuizAssessmentRedirect"
                    "C2" -> "EventNetworkQuizAssessmentRedirect"
                    "C3" -> "EventDeviceQuizAssessmentRedirect"
                    "C4" -> "EventIdentityQuizAssessmentRedirect"
                    else -> ""
                }
                
                if (eventName.isNotEmpty()) {
                    NeonApplication.localytics.trackEvent(
                        eventName,
                        mapOf("feature" to SecurityServices.getServiceName(service.id))
                    )
                }
            } else {
                // Send regular recommendation clicked event
                val eventName = when (selectedTab.categoryId) {
                    "C1" -> "EventOnlineRecoClicked"
                    "C2" -> "EventNetworkRecoClicked"
                    "C3" -> "EventDeviceRecoClicked"
                    "C4" -> "EventIdentityRecoClicked"
                    else -> ""
                }

                if (eventName.isNotEmpty()) {
                    NeonApplication.localytics.trackEvent(
                        eventName,
                        mapOf(
                            "feature" to SecurityServices.getServiceName(service.id),
                            "recID" to recommendation.id
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Analytics failures are ignored
        }
    }

    /**
     * Send Device tab analytics
     */
    fun sendDeviceTabEvent() {
        // Does nothing while no category details are present.
        if (selectedCategoryDetails == null) return

        val services = selectedCategoryDetails.services.map { service ->
            val status = when {
                // Locked takes precedence over progress, so a locked service with every action
                // done still reports locked.
                service.isLocked -> "locked"
                service.completedActions == service.totalActions -> "completed"
                else -> "todo"
            }
            // Keys are service names; if two services share a name, toMap keeps the later status.
            SecurityServices.getServiceName(service.id) to status
        }.toMap()

        NeonApplication.localytics.trackEvent("EventL2DeviceStatus", services)
    }

    /**
     * Send event L2 All tab analytics
     */
    fun sendEventRatingL2AllEvent() {
        // Needs at least four categories; only the first four are reported and any extra ones are
        // ignored.
        if (categories.size < 4) return
        
        // Maps each category name to its completed count as text, so a category with 5 completed
        // actions gives its name to "5"; a repeated name keeps the later value.
        val eventParams = mapOf(
            categories[0].name to categories[0].completedActions.toString(),
            categories[1].name to categories[1].completedActions.toString(),
            categories[2].name to categories[2].completedActions.toString(),
            categories[3].name to categories[3].completedActions.toString()
        )
        
        NeonApplication.localytics.trackEvent("EventRatingL2All", eventParams)
    }

    /**
     * Send Identity tab analytics
     */
    fun sendIdentityTabEvent() {
        if (selectedCategoryDetails == null) return

        // Same status rules as the Device method; only the event name differs.
        val services = selectedCategoryDetails.services.map { service ->
            val status = when {
                service.isLocked -> "locked"
                service.completedActions == service.totalActions -> "completed"
                else -> "todo"
            }
            SecurityServices.getServiceName(service.id) to status
        }.toMap()

        NeonApplication.localytics.trackEvent("EventL2IdentityStatus", services)
    }

    /**
     * Send Network tab analytics
     */
    fun sendNetworkTabEvent() {
        if (selectedCategoryDetails == null) return

        // Same status rules as the Device method; only the event name differs.
        val services = selectedCategoryDetails.services.map { service ->
            val status = when {
                service.isLocked -> "locked"
                service.completedActions == service.totalActions -> "completed"
                else -> "todo"
            }
            SecurityServices.getServiceName(service.id) to status
        }.toMap()

        NeonApplication.localytics.trackEvent("EventL2NetworkStatus", services)
    }

    /**
     * Send Online tab analytics
     */
    fun sendOnlineTabEvent() {
        if (selectedCategoryDetails == null) return

        // Same status rules as the Device method; only the event name differs.
        val services = selectedCategoryDetails.services.map { service ->
            val status = when {
                service.isLocked -> "locked"
                service.completedActions == service.totalActions -> "completed"
                else -> "todo"
            }
            SecurityServices.getServiceName(service.id) to status
        }.toMap()

        // The event name is fixed and the selected tab is not checked, so the caller decides which
        // tab's send method runs.
        NeonApplication.localytics.trackEvent("EventL2OnlineStatus", services)
    }
}
