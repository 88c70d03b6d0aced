/*
 * Event for a recommendation notification; it stores id, title, message and event name in data,
 * and stores the launch URI under LAUNCH_URI only when url is non-null.
 */
package com.android.mcafee.common.event

import android.net.Uri

import com.android.mcafee.eventsbus.Event

class ShowRecommendationNotificationEvent : Event {
    companion object{
        const val LAUNCH_URI = "launch_uri"
    }

    constructor() : super()
    constructor(id : Int, title : String, message: String, event : String, url : Uri?) : this() {
        data["id"] = id
        data["title"] = title
        data["message"] = message
        data["event"] = event
        url?.let {
            data[LAUNCH_URI] = url
        }
    }
}
