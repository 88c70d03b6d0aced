package com.zenrivio.vsm.events

import com.android.mcafee.eventsbus.Event

/** Broadcast after VSM is initialized, carrying whether it is enabled. */
class EventVSMInitialized : Event() {
    companion object {
        const val VSM_IS_ENABLED = "is_enabled"
    }

    /**
     * Until this is called the enabled flag is absent, so readers must pick a default.
     */
    fun setEnabled(isEnabled: Boolean) {
        data.put(VSM_IS_ENABLED, isEnabled)
    }
}
