package com.android.mcafee.usermanagement.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * Survey (in-app rating) action: prompted, skipped or completed. The survey id names the prompt
 * ("rating_select_star", "rating_write_review", "rating_ask_review"); rating, free text and
 * language are only known when the survey is completed.
 */
class SurveyActionAnalytics(
    var surveyAction: String,
    var productVersion: String,
    var surveyId: String,
    var inappID: String,
    var surveyRating: Int = 0,
    var surveyTextField: String = "",
    var language: String = ""
) {

    fun publish() {
        val map = HashMap<String, Any>()
        map["event"] = surveyAction
        map["hit_feature"] = "life_cycle"
        map["hit_category_0"] = "engagement"
        map["hit_action"] = surveyAction
        map["hit_trigger"] = "manual"
        map["hit_engagement_interactive"] = 1
        map["hit_screen"] = surveyId
        map["hit_label_0"] = "success"
        map["survey_product_version"] = productVersion
        map["survey_id"] = surveyId
        map["survey_inapp_id"] = inappID
        // A rating of 0 means "not rated yet" and is left out.
        if (surveyRating > 0) map["survey_rating"] = surveyRating
        if (surveyTextField.isNotEmpty()) map["survey_text_field"] = surveyTextField
        if (language.isNotEmpty()) map["survey_language"] = language
        SendAnalyticsEvent(map).publish()
    }
}
