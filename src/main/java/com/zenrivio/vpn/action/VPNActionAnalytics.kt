/*
 * Builds a single analytics hit from optional constructor values and publishes it as a
 * SendAnalyticsEvent command. publish starts from fixed entries (event type, feature "vpn",
 * category "security", interactive 1). It then copies each non-null value onto its hit key and
 * leaves out the null ones. Several parameters share a key, and the copies run in a fixed order,
 * so the last non-null one in that order takes the key, including over the defaults for
 * hit_feature and hit_category_0.
 */
package com.zenrivio.vpn.action

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * Action analytics event of the VPN screens: the labels a caller gives are sent under their hit
 * keys, the ones left out are not sent. Several callers name the same hit by different parameter
 * names (screen, screenName, name); the later one given wins.
 */
class VPNActionAnalytics(
    val name: Any? = null,
    val location: Any? = null,
    val category: Any? = null,
    val trigger: Any? = null,
    val ppsType: Any? = null,
    val status: Any? = null,
    val label: Any? = null,
    val cpsFeature: Any? = null,
    val activationStatus: Any? = null,
    val setup_input_type: Any? = null,
    val setup_status: Any? = null,
    val originFlow: Any? = null,
    val eventButtonName: Any? = null,
    val eventValue: Any? = null,
    val eventResult: Any? = null,
    val securityState: Any? = null,
    val securityType: Any? = null,
    val securitySubType: Any? = null,
    val screenName: Any? = null,
    val targetName: Any? = null,
    val screenSection: Any? = null,
    val result: Any? = null,
    val resultDetail: Any? = null,
    val actionName: Any? = null,
    val feature: Any? = null,
    val userInput: Any? = null,
    val buttonName: Any? = null,
    val hitCategory: Any? = null,
    val afResultValue: Any? = null,
    val afFlag: Any? = null,
    val screen: Any? = null,
    val action: Any? = null,
    val module: Any? = null,
    val method: Any? = null
) {

    fun publish() {
        // A fresh map on each call, so publishing the same object twice sends two separate events
        // with the same content.
        val arguments = HashMap<String, Any>()
        arguments["event"] = "event"
        arguments["hit_type"] = "event"
        // Default feature; feature and then cpsFeature replace it when given.
        arguments["hit_feature"] = "vpn"
        arguments["hit_category_0"] = "security"
        arguments["hit_engagement_interactive"] = 1
        // Order sets priority for hit_screen: eventButtonName beats screen, which beats
        // screenName, which beats name. For example, name="home" and screen="vpn_main" give
        // hit_screen="vpn_main".
        name?.let { arguments["hit_screen"] = it }
        screenName?.let { arguments["hit_screen"] = it }
        screen?.let { arguments["hit_screen"] = it }
        eventButtonName?.let { arguments["hit_screen"] = it }
        // Each of these six writes the same value to both hit_action and hit_event_id, so the two
        // keys always match. buttonName, written last, wins.
        location?.let { arguments["hit_action"] = it; arguments["hit_event_id"] = it }
        eventValue?.let { arguments["hit_action"] = it; arguments["hit_event_id"] = it }
        actionName?.let { arguments["hit_action"] = it; arguments["hit_event_id"] = it }
        targetName?.let { arguments["hit_action"] = it; arguments["hit_event_id"] = it }
        action?.let { arguments["hit_action"] = it; arguments["hit_event_id"] = it }
        buttonName?.let { arguments["hit_action"] = it; arguments["hit_event_id"] = it }
        // hitCategory overrides category, and both override the default "security".
        category?.let { arguments["hit_category_0"] = it }
        hitCategory?.let { arguments["hit_category_0"] = it }
        feature?.let { arguments["hit_feature"] = it }
        cpsFeature?.let { arguments["hit_feature"] = it }
        // screenSection overrides module for hit_label_4, as method does trigger and ppsType does
        // originFlow below.
        module?.let { arguments["hit_label_4"] = it }
        screenSection?.let { arguments["hit_label_4"] = it }
        trigger?.let { arguments["hit_trigger"] = it }
        method?.let { arguments["hit_trigger"] = it }
        originFlow?.let { arguments["hit_label_3"] = it }
        ppsType?.let { arguments["hit_label_3"] = it }
        // Six parameters share hit_label_0 and afFlag has the last say; status="on" with
        // afFlag=true gives hit_label_0=true.
        status?.let { arguments["hit_label_0"] = it }
        result?.let { arguments["hit_label_0"] = it }
        eventResult?.let { arguments["hit_label_0"] = it }
        activationStatus?.let { arguments["hit_label_0"] = it }
        setup_status?.let { arguments["hit_label_0"] = it }
        afFlag?.let { arguments["hit_label_0"] = it }
        // Five parameters share hit_label_1, and afResultValue, written last, wins.
        label?.let { arguments["hit_label_1"] = it }
        resultDetail?.let { arguments["hit_label_1"] = it }
        userInput?.let { arguments["hit_label_1"] = it }
        setup_input_type?.let { arguments["hit_label_1"] = it }
        afResultValue?.let { arguments["hit_label_1"] = it }
        // Each of these three has a label key of its own, so none is overwritten.
        securityState?.let { arguments["hit_label_5"] = it }
        securityType?.let { arguments["hit_label_6"] = it }
        securitySubType?.let { arguments["hit_label_7"] = it }
        // With every parameter null, the event still carries the five fixed entries.
        Command.publish(SendAnalyticsEvent(arguments))
    }
}
