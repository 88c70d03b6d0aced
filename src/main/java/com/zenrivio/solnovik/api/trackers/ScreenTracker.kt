package com.zenrivio.solnovik.api.trackers

import android.content.Context
import com.zenrivio.solnovik.api.Keys

/**
 * The ScreenTracker having methods to build and send events with the generic
 * Screen api signature.
 *
 */
class ScreenTracker : AnalyticsTracker {

    @Deprecated("")
    internal constructor(context: Context?, screenName: String) : super(
        context,
        AnalyticsTrackerType.SCREEN,
        screenName
    ) {
        // The screen name is stored twice, as unique identifier and under the screen key.
        this.screen(screenName)
    }

    internal constructor(screenName: String) : super(AnalyticsTrackerType.SCREEN, screenName) {
        this.screen(screenName)
    }

    /**
     * Action for an event using this method you have to set action for an event.
     *
     * @param action name of action for event
     * @return ScreenTracker
     */
    fun action(action: String?): ScreenTracker {
        // A null action throws here even though the parameter type accepts null.
        add(Keys.Event.ACTION.value, action!!)
        return this
    }

    /**
     * Category for an event using this method you have to set category for event.
     *
     * @param category category for an event
     * @return ScreenTracker
     */
    fun category(category: String?): ScreenTracker {
        add(Keys.Event.CATEGORY.value, category!!)
        return this
    }

    /**
     * using this method you can set the label for your Analytics event.
     *
     * @param label for an event
     * @return ScreenTracker
     */
    fun label(label: String?): ScreenTracker {
        add(Keys.Event.LABEL.value, label!!)
        return this
    }

    /**
     * fot an event tracker set the event value using this method
     *
     * @param value int
     * @return ScreenTracker
     */
    fun value(value: Int): ScreenTracker {
        add(Keys.Event.VALUE.value, value.toString())
        return this
    }
}
