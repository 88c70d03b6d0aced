/*
 * Publishes survey analytics events for the prompt, the skip and the completion, each tagged with
 * the survey id, an in-house in-app id and the installed app's version name. Only a completed
 * survey writes to AppStateManager, where it sets the answered flag. Prompting and skipping leave
 * that flag untouched, so a skipped survey is not recorded as answered.
 */
package com.android.mcafee.identity.survey

import android.app.Application
import android.content.pm.PackageManager
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.usermanagement.analytics.SurveyActionAnalytics
import javax.inject.Inject

/**
 * Backs the survey shown after a breach was fixed: it reports the prompt, the skip and the answer,
 * and remembers that the survey was answered.
 */
class SurveyViewModel @Inject constructor(
    application: Application,
    private val appStateManager: AppStateManager
) : AndroidViewModel(application) {

    /**
     * Looks up the version name of this app's own package. Both a missing package and a null
     * versionName give an empty string, so the analytics event is still sent.
     */
    private fun productVersion(): String {
        val app = getApplication<Application>()
        return try {
            app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    fun sendSurveyPrompted() {
        SurveyActionAnalytics(
            surveyAction = "pps_survey_prompted",
            productVersion = productVersion(),
            surveyId = SURVEY_ID,
            inappID = "in_house"
        ).publish()
    }

    fun sendSurveySkipped() {
        SurveyActionAnalytics(
            surveyAction = "pps_survey_skipped",
            productVersion = productVersion(),
            surveyId = SURVEY_ID,
            inappID = "in_house"
        ).publish()
    }

    /** Reports the rating (1 to 5) and marks the survey as answered. */
    fun submitSurvey(rating: Int) {
        // The rating is passed on without a range check; the fragment calls this only after a
        // rating above zero has been chosen.
        SurveyActionAnalytics(
            surveyAction = "pps_survey_completed",
            productVersion = productVersion(),
            surveyId = SURVEY_ID,
            inappID = "in_house",
            surveyRating = rating
        ).publish()
        // Set only after the completed event has been published.
        appStateManager.setBoolean(KEY_SURVEY_ANSWERED, true)
    }

    companion object {
        const val SURVEY_ID = "remediation_success_survey"
        private const val KEY_SURVEY_ANSWERED = "remediation_success_survey_answered"
    }
}
