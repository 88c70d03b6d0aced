package com.pelvatix.neon.analytics

import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.utils.serializeToMap
import com.pelvatix.neon.utils.toStringMap

interface AnalyticsTrackEvent {
    /**
     * Defaults to the implementing class's simple name, so renaming an event class changes the
     * tracked event name; anonymous classes fall back to "UnknownEvent".
     */
    val eventName: String
        get() = this::class.simpleName ?: "UnknownEvent"

        /**
     * **App Clip: Quiz Started Event**
     *
     * **Data Provided from App Clip:** quizName
     *
     * @param quizName App Clip quiz name (e.g., "Travel Quiz", "Shopping Quiz")
     */
    data class EventAppClipQuizStarted(
        val quizName: String
    ) : AnalyticsTrackEvent {
    }

        /**
     * **App Clip: Quiz Closed Event**
     *
     * **Data Provided from App Clip:** quizName, lastQuestionIdViewed
     *
     * @param quizName App Clip quiz name (e.g., "Travel Quiz", "Shopping Quiz")
     * @param lastQuestionIdViewed question ID from a quiz
     */
    data class EventAppClipQuizClose(
        val quizName: String,
        val lastQuestionIdViewed: Int
    ) : AnalyticsTrackEvent {
    }

        /**
     * **App Clip: Quiz Completed Event**
     *
     * **Data Provided from App Clip:** quizName, finalScore, totalQuestions
     *
     * @param quizName App Clip quiz name (e.g., "Travel Quiz", "Shopping Quiz")
     * @param finalScore User's final score after completing quiz
     * @param totalQuestions Total number of questions in quiz for context
     */
    data class EventAppClipQuizCompleted(
        val quizName: String,
        val finalScore: Int,
        val totalQuestions: Int
    ) : AnalyticsTrackEvent {
    }

        /**
     * **App Clip: Quiz Answered**
     *
     * **Occurred when:**  User answers a question
     *
     * **Data Provided from App Clip:** quizName, questionId, isCorrect, userAnswer
     *
     * @param quizName App Clip quiz name (e.g., "Travel Quiz", "Shopping Quiz")
     * @param questionId id of current question
     * @param isCorrect if the answered question is correct or not
     * @param userAnswer user answer for the question
     */
    data class EventAppClipQuizAnswered(
        val quizName: String,
        val questionId: String,
        val isCorrect: Boolean,
        val userAnswer: String,
    ) : AnalyticsTrackEvent {
    }

        /**
     * **App Clip: Quiz T&C Accepted**
     *
     * **Occurred when:**  User accepts TnC check in app clip
     */
    object EventAppClipQuizAcceptTC : AnalyticsTrackEvent {
    }

        /**
     * **App Clip: Quiz Continue**
     *
     * **Occurred when:**  User tries to continue quiz
     */
    object EventAppClipQuizContinue : AnalyticsTrackEvent {
    }

    companion object {

        /**
         * Singleton objects with no properties serialize to an empty map and are sent by name
         * only; data classes send their fields as string parameters.
         */
        fun trackEvent(event: AnalyticsTrackEvent) {
            // The copy is mutable but nothing is added before sending.
            val eventData = event.serializeToMap().toMutableMap()
            // The empty check picks the name-only overload so an empty parameter map is never
            // sent.
            if (eventData.isEmpty())
                NeonApplication.localytics.trackEvent(
                    event.eventName
                )
            else NeonApplication.localytics.trackEvent(event.eventName, eventData.toStringMap())
        }
    }
}
