/*
 * Receives Firebase Cloud Messaging pushes and new registration tokens and routes them onward.
 * Each message's data map is copied into a Bundle, and any campaign id and name in it are stored
 * on AnalyticsUtil. The bundle then goes to MsgPushUtils if it reports the push as
 * messaging-platform traffic. Otherwise the payload is checked for the timeline group, and a match
 * publishes a SecurityAdvisorNotificationEvent through Command. A new token is both published as
 * an FCMTokenSuccessEvent and handed to MsgPushUtils.
 */
package com.zenrivio.pps.messaging

import android.os.Bundle
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.util.AnalyticsUtil
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenrivio.android.debug.McLog
import com.zenrivio.bp.messaging.push.MsgPushUtils
import com.zenrivio.pps.messaging.events.FCMTokenSuccessEvent
import com.zenrivio.securityadvisor.chat.event.SecurityAdvisorNotificationEvent

class GoogleFCMMessageReceiver : FirebaseMessagingService() {

    /**
     * Shared by every isTimelineMessage call to read nested JSON objects without throwing on a
     * missing or non-object element.
     */
    private val jsonHelper = JsonHelper()
    private val jsonDataKey: String = "jsonData"
    private val groupKey: String = "group"
    private val bodyKey: String = "body"
    private val timelineMessagesGroup: String = "timeline_messages"

    companion object {
        private val logTag = GoogleFCMMessageReceiver::class.java.simpleName
        /**
         * Moengage campaign broadcast key
         */
        const val MOENGAGE_CAMPAIGN_KEY = "moe_cid_attr"

        /**
         * Moengage campaign name broadcast key
         */
        const val MOENGAGE_CAMPAIGN_NAME = "campaign_name"
    }

    /**
     * Convert a map to Bundle
     * @param map map containing string key-value pairs
     * @return converted Bundle from given map, or null if given a null map
     */
    private fun convertMapToBundle(map: Map<String, String>?): Bundle? =
        map?.let {
            // Entries are copied one by one as strings; if one throws, the loop stops, the
            // exception is logged, and the bundle keeps only the entries added before it.
            Bundle().apply {
                try {
                    for (pairs in map) {
                        putString(pairs.key, pairs.value)
                    }
                } catch (ex: Exception) {
                    McLog.d("convertMapToBundle", "Command from server: $ex")
                }
            }
        }

    @Suppress("NestedBlockDepth")
    private fun isTimelineMessage(messageData: String): Boolean {
        var isTimelineMessageReceived = false

        // A malformed string makes the parser throw, and that exception is not caught in this
        // method.
        val message: JsonElement = JsonParser.parseString(messageData)
        // The result stays false unless the top level is a JSON object holding an object under
        // "jsonData".
        jsonHelper.getAsJsonObjectOrNull(message)?.let { jsonObject ->
            jsonHelper.getObjectOrNull(jsonObject, jsonDataKey)?.let { notificationPayload ->

                val notificationGroup = notificationPayload[groupKey].asString
                val notificationBody: String = notificationPayload[bodyKey].asString

                McLog.d(logTag, "notificationPayload.group == $notificationGroup")

                // For example, a "group" of "timeline_messages" yields true, and any other group
                // yields false.
                isTimelineMessageReceived = notificationGroup == timelineMessagesGroup
            }
        }

        return isTimelineMessageReceived
    }

    /**
     * Method to extract the MoEngage campaign ID and campaign name from the push payload and store it
     */
    @Suppress("NestedBlockDepth")
    private fun extractMoengageCampaign(bundle: Bundle?) {
        bundle?.let { payload ->
            if (payload.containsKey(MOENGAGE_CAMPAIGN_KEY)) {
                // The stored value is turned into text and parsed as JSON into CampaignData; only
                // its campaign id is kept.
                val result = payload.get(MOENGAGE_CAMPAIGN_KEY).toString()
                val json = Gson()
                val res: CampaignData = json.fromJson(result, CampaignData::class.java)
                AnalyticsUtil.moengageCampaignid =
                    (res.moe_campaign_id)
                
            }
        }
        // The name is checked separately, so a bundle holding only the name key still updates the
        // stored name.
        bundle?.let { payload ->
            if (payload.containsKey(MOENGAGE_CAMPAIGN_NAME)) {
                AnalyticsUtil.moengageCampaignName = payload.get(MOENGAGE_CAMPAIGN_NAME).toString()
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // In order to extract data message, call getData() method
        // This is for debugging purpose
        McLog.d(logTag, "fcm_message :$remoteMessage")
        val dataBundle = convertMapToBundle(remoteMessage.data)
        // Runs before routing, so the campaign fields are updated for every message whichever
        // branch handles it.
        extractMoengageCampaign(dataBundle)

        // Platform pushes are handed over whole, and the timeline check below is skipped for them.
        if (MsgPushUtils.isFromMessagingPlatform(applicationContext, dataBundle)) {
            McLog.d(logTag, "fcm_message - moengage :$remoteMessage")
            MsgPushUtils.onPushMessageReceived(applicationContext, dataBundle)
        } else if (remoteMessage.data.toString() != null) {
            McLog.d(logTag, "Push received from Dramelin SDK" + remoteMessage.data)
            // The map's string form is what gets parsed, so the timeline check depends on that
            // text forming valid JSON.
            val isMessageValidated = isTimelineMessage(remoteMessage.data.toString())

            if (isMessageValidated) {
                McLog.d(logTag, "Push from Dramelin SDK validated, show notification")

                // The notification id, title and body all come from app resources, not from the
                // push payload.
                val id: Int =
                    applicationContext.resources.getInteger(R.integer.chat_ntf_id)
                val title = applicationContext.resources.getString(R.string.security_advisor_notification_title)
                val message = applicationContext.resources.getString(R.string.security_advisor_notification_body)

                Command.publish(SecurityAdvisorNotificationEvent(id, title, message))
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        McLog.d(logTag, "fcm_token :$token")
        // The event is published before the token is passed to MsgPushUtils, so subscribers see it
        // first.
        Command.publish(FCMTokenSuccessEvent(token))
        applicationContext?.apply {
            MsgPushUtils.refreshPushToken(applicationContext, token)
        }
    }
}
