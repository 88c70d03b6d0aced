/*
 * Builds and publishes upsell and purchase-flow analytics hits. The primary constructor takes raw
 * hit fields and free-form labels. The secondary constructor maps purchase-step names onto those
 * labels and sets screenName to empty. publish copies the fields into a map and passes it to
 * SendAnalyticsEvent. Labels 1 to 8 are added only when non-empty, so unset optional values leave
 * their keys out entirely.
 */
package com.zenrivio.vzwmms.analytics

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

import java.util.HashMap

class UpsellAnalyticsEvents(
    var hitEventId:String,
    var hitType:String = "event",
    var feature:String = "life_cycle",
    var category:String,
    var trigger:String,
    var engagementInteractive:Int = 0,
    var result:String,
    var resultReason:String = "",
    var screenName:String,
    var label2:String = "",
    var label3:String = "",
    var label4:String = "",
    var label5:String = "",
    var label6:String = "",
    var label7:String = "",
    var label8:String = ""
) {

    /**
     * The plan and upgrade steps of the catalog: the flow type is the category, the status the
     * result, the failure reason its reason; the end point, plan, CTA, price, step, ICAM end point,
     * plan availability and error code go in labels 2 to 8 (the ICAM end point or plan availability
     * in label 7).
     */
    constructor(
        eventName: String,
        flowType: String,
        flowTrigger: String,
        status: String,
        failureReason: String = "",
        endPoint: String = "",
        purchaseStepIndex: Int = 0,
        IcamEndpoint: String = "",
        IsPlanAvailable: String = "",
        planSku: String = "",
        CTA: String = "",
        purchasePrice: String = "",
        errorCode: String = ""
    ) : this(
        hitEventId = eventName,
        category = flowType,
        trigger = flowTrigger,
        result = status,
        resultReason = failureReason,
        screenName = "",
        label2 = endPoint,
        label3 = planSku,
        label4 = CTA,
        label5 = purchasePrice,
        label6 = if (purchaseStepIndex > 0) purchaseStepIndex.toString() else "",
        label7 = IcamEndpoint.ifEmpty { IsPlanAvailable },
        label8 = errorCode
    )

    public fun publish(){
        var nameValuePair = HashMap<String,Any>()
        nameValuePair["event"] = hitEventId
        nameValuePair["hit_type"] = hitType
        nameValuePair["hit_feature"] = feature
        nameValuePair["hit_category_0"] = category
        nameValuePair["hit_action"] = hitEventId
        nameValuePair["hit_trigger"] = trigger
        // hit_screen is written even when empty, which is always the case with the secondary
        // constructor, so this key is present on every hit.
        nameValuePair["hit_screen"] = screenName
        nameValuePair["hit_engagement_interactive"] = engagementInteractive
        nameValuePair["hit_event_id"] = hitEventId
        nameValuePair["hit_label_0"] = result
        // Empty strings drop their key rather than sending "". For example, purchaseStepIndex 0
        // becomes label6 "" and no hit_label_6 is sent, while 3 becomes "3". For label7,
        // IcamEndpoint "" with IsPlanAvailable "yes" sends "yes", and if both are set IcamEndpoint
        // wins.
        if(resultReason.length > 0) nameValuePair["hit_label_1"] = resultReason
        if(label2.length > 0) nameValuePair["hit_label_2"] = label2
        if(label3.length > 0) nameValuePair["hit_label_3"] = label3
        if(label4.length > 0) nameValuePair["hit_label_4"] = label4
        if(label5.length > 0) nameValuePair["hit_label_5"] = label5
        if(label6.length > 0) nameValuePair["hit_label_6"] = label6
        if(label7.length > 0) nameValuePair["hit_label_7"] = label7
        if(label8.length > 0) nameValuePair["hit_label_8"] = label8
        SendAnalyticsEvent(
            nameValuePair
        ).publish()

    }

}
