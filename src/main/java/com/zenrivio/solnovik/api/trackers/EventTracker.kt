package com.zenrivio.solnovik.api.trackers

import android.content.Context
import com.zenrivio.solnovik.api.Keys

/**
 * The EventTracker having methods to build and send events with the generic
 * Event api signature.
 *
 */
open class EventTracker : AnalyticsTracker {

    @Deprecated("")
    internal constructor(context: Context?, id: String?) : super(context, AnalyticsTrackerType.EVENT, id)

    internal constructor(id: String?) : super(AnalyticsTrackerType.EVENT, id)

    /**
     * Action for an event using this method you have to set action for an event.
     *
     * @param action name of action for event
     * @return EventTracker
     */
    fun action(action: String?): EventTracker {
        // A null action throws here even though the parameter type accepts null.
        add(Keys.Event.ACTION.value, action!!)
        return this
    }

    /**
     * Category for an event using this method you have to set category for event.
     *
     * @param category category for an event
     * @return EventTracker
     */
    fun category(category: String?): EventTracker {
        add(Keys.Event.CATEGORY.value, category!!)
        return this
    }

    /**
     * using this method you can set the label for your Analytics event.
     *
     * @param label for an event
     * @return EventTracker
     */
    fun label(label: String?): EventTracker {
        add(Keys.Event.LABEL.value, label!!)
        return this
    }

    /**
     * fot an event tracker set the event value using this method
     *
     * @param value int
     * @return EventTracker
     */
    fun value(value: Int): EventTracker {
        // The value is stored as its decimal text, for example 42 becomes "42".
        add(Keys.Event.VALUE.value, value.toString())
        return this
    }
}
