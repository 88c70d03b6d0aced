/*
 * Reports an undefined event as an error-category hit: construction fixes the feature, category
 * and action, then send adds the trigger, failure labels and optional fields before calling
 * finish.
 */
package com.zenrivio.solnovik.rogue

import com.zenrivio.solnovik.api.Keys
import com.zenrivio.solnovik.api.trackers.EventTracker

class RogueEventTracker : EventTracker("rogue_event") {
    init {
        add(Keys.FEATURE.value, "rogue_event")
                .add(Keys.Event.CATEGORY.value, "error")
                .add(Keys.Event.ACTION.value, "rogue_event")
    }

    fun send(hitEngagementInteractive: String?,
             hitScreen: String?,
             eventId: String?) {
        // A null event id is sent as NA, so the trigger field is always set.
        add(Keys.TRIGGER.value, if (eventId != null) eventId else "NA")
                .add(Keys.Event.LABEL.value, "failure")
                .add(Keys.Event.LABEL1.value, "Event is not defined")
                .add(Keys.Event.LABEL2.value, "Event is not defined")

        // Null or empty screen and interactive values are left out rather than sent blank.
        if (hitScreen != null && hitScreen.isNotEmpty()) {
            add(Keys.SCREEN.value, hitScreen)
        }

        if (hitEngagementInteractive != null && hitEngagementInteractive.isNotEmpty()) {
            add(Keys.Engagement.INTERACTIVE.value, hitEngagementInteractive)
        }
        finish()
    }
}
