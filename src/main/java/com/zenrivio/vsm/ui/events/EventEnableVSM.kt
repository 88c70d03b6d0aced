/*
 * Bus event whose optional flag, stored under REQ_ENABLE_VSM, says whether VSM should be enabled.
 */
package com.zenrivio.vsm.ui.events

import com.android.mcafee.eventsbus.Event

class EventEnableVSM : Event {

	constructor() {
	}

	constructor(enable: Boolean) : this() {
		data.put(REQ_ENABLE_VSM, enable)
	}

	companion object {
		const val REQ_ENABLE_VSM = "enable_vsm"
	}
}
