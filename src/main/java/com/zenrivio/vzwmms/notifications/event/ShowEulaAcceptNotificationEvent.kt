/*
 * Event that stores a notification's id, title and message in its data map under those key names.
 */
package com.zenrivio.vzwmms.notifications.event

import com.android.mcafee.eventsbus.Event

class ShowEulaAcceptNotificationEvent() : Event() {
  constructor(id: Int, title: String, message: String)
          : this() {
    data.put("id", id)
    data.put("title", title)
    data.put("message", message)
  }
}
