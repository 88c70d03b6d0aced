/*
 * Collects up to thirty optional values into a HashMap of hit keys and publishes it as a
 * SendAnalyticsEvent through Command. hit_type is always "event" and hit_feature always
 * "credit_monitoring"; no constructor value writes either key, so callers cannot change them.
 * Every field is Any?, so any object can serve as a label value.
 */
package com.zenrivio.creditmonitoring.analytics

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * Action analytics event of this feature: the labels a caller gives are sent under their hit keys,
 * the ones left out are not sent.
 */
class CreditMonitoringActionAnalytics(
    val action: Any? = null,
    val category: Any? = null,
    val outcome: Any? = null,
    val screen: Any? = null,
    val pageAction: Any? = null,
    val pageName: Any? = null,
    val accountOperation: Any? = null,
    val actionStatus: Any? = null,
    val actionDetail: Any? = null,
    val actionId: Any? = null,
    val featureName: Any? = null,
    val status: Any? = null,
    val interactionName: Any? = null,
    val actionName: Any? = null,
    val trigger: Any? = null,
    val pageId: Any? = null,
    val linkName: Any? = null,
    val screenName: Any? = null,
    val elementDetail: Any? = null,
    val event: Any? = null,
    val kba_evidence_id: Any? = null,
    val error_code: Any? = null,
    val buttonType: Any? = null,
    val enrollmentStatus: Any? = null,
    val errorMsg: Any? = null,
    val verificationMethod: Any? = null,
    val extraEventInfo1: Any? = null,
    val actionResult: Any? = null,
    val unlockMethod: Any? = null,
    val actionResultDetails: Any? = null
) {

    fun publish() {
        // The map holds Any, not Any?, which is why each field goes through ?.let: a null field
        // adds no key at all.
        val arguments = HashMap<String, Any>()
        arguments["hit_type"] = "event"
        // action fills two keys, event here and hit_action below, while the event field goes to
        // hit_event; action = "tap" gives event = "tap" and hit_action = "tap".
        action?.let { arguments["event"] = it }
        arguments["hit_feature"] = "credit_monitoring"
        action?.let { arguments["hit_action"] = it }
        category?.let { arguments["hit_category_0"] = it }
        outcome?.let { arguments["hit_outcome"] = it }
        screen?.let { arguments["hit_screen"] = it }
        pageAction?.let { arguments["hit_page_action"] = it }
        pageName?.let { arguments["hit_page_name"] = it }
        accountOperation?.let { arguments["hit_account_operation"] = it }
        actionStatus?.let { arguments["hit_action_status"] = it }
        actionDetail?.let { arguments["hit_action_detail"] = it }
        actionId?.let { arguments["hit_action_id"] = it }
        featureName?.let { arguments["hit_feature_name"] = it }
        status?.let { arguments["hit_status"] = it }
        interactionName?.let { arguments["hit_interaction_name"] = it }
        actionName?.let { arguments["hit_action_name"] = it }
        trigger?.let { arguments["hit_trigger"] = it }
        pageId?.let { arguments["hit_page_id"] = it }
        linkName?.let { arguments["hit_link_name"] = it }
        // Writes the same hit_screen key as screen and runs later, so it wins: screen = "a" with
        // screenName = "b" sends "b"; a null screenName keeps "a".
        screenName?.let { arguments["hit_screen"] = it }
        elementDetail?.let { arguments["hit_element_detail"] = it }
        event?.let { arguments["hit_event"] = it }
        kba_evidence_id?.let { arguments["hit_kba_evidence_id"] = it }
        error_code?.let { arguments["hit_error_code"] = it }
        buttonType?.let { arguments["hit_button_type"] = it }
        enrollmentStatus?.let { arguments["hit_enrollment_status"] = it }
        errorMsg?.let { arguments["hit_error_msg"] = it }
        verificationMethod?.let { arguments["hit_verification_method"] = it }
        extraEventInfo1?.let { arguments["hit_extra_event_info1"] = it }
        actionResult?.let { arguments["hit_action_result"] = it }
        unlockMethod?.let { arguments["hit_unlock_method"] = it }
        actionResultDetails?.let { arguments["hit_action_result_details"] = it }
        // Each call builds a new map, so calling publish twice posts two events with the same
        // values.
        Command.publish(SendAnalyticsEvent(arguments))
    }
}
