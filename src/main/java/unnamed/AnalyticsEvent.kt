/*
 * Defines a closed set of analytics events, each with a fixed default action identifier; some also
 * carry a file size or detection scores.
 */
package unnamed

import com.telteno.ucf.pedestal.common.analytics.api.TrackableEvent

sealed class AnalyticsEvent : TrackableEvent {

    data class AnalyzeLocalImage(override val actionId: String = "dd_analyze_local_image_event", val fileSize: Double = 0.0) : AnalyticsEvent()

    data class AnalyzeRemoteImage(override val actionId: String = "dd_analyze_remote_image_event") : AnalyticsEvent()

    /**
     * The primary constructor is private, so callers build this event from the two scores alone,
     * and the secondary constructor pins the action identifier.
     */
    data class AnalyzeCompleted private constructor(override val actionId: String, val deepfakeScore: Double, val aiGeneratedScore: Double) : AnalyticsEvent() {
        constructor(deepfakeScore: Double, aiGeneratedScore: Double) : this("dd_analysis_complete_event", deepfakeScore, aiGeneratedScore)
    }

    data class CancelAnalysis(override val actionId: String = "dd_cancel_task_event") : AnalyticsEvent()

    data class GetQuota(override val actionId: String = "dd_get_quota_event") : AnalyticsEvent()
}
