package com.zenrivio.solnovik.api.trackers

/**
 * Specific tracker to capture and send all context change indicator.
 */
internal class ContextTracker: EventTracker("context_change") {

    init {
        // These fixed keys are set once at construction; send writes the per-call keys afterwards.
        this.add("hit_feature", "life_cycle")
            .add("hit_category_0", "context")
            .add("hit_action", "context_change")
    }

    /**
     * Function makes the call to send all context change.
     *
     * @param trigger trigger of the analytics event
     * @param label1 label for Analytics SDK event
     * @param label2 label for Analytics SDK event
     */
    fun send(trigger: String, label1: String, label2: String?): Boolean {
        // label2 may be null, in which case Tracker.add drops hit_label_0 instead of storing a
        // null; the result is whether finish enqueued the event.
        return add("hit_trigger", trigger)
            .add("hit_engagement_interactive", "0")
            .add("hit_label_0", label2)
            .add("hit_label_1", label1).finish()
    }
}
