/*
 * Event-bus event with no data; subscribers match it by its type alone.
 */
package com.android.mcafee.ui.framework

import com.android.mcafee.eventsbus.Event

class VZLaunchRegistrationEvent : Event()
