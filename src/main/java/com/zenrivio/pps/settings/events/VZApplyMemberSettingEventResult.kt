package com.zenrivio.pps.settings.events

import com.android.mcafee.eventsbus.events.EventResult

/**
 * Event result for VZ apply member settings event.
 */
class VZApplyMemberSettingEventResult : EventResult() {

}
