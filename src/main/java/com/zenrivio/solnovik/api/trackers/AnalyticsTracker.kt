package com.zenrivio.solnovik.api.trackers

import android.content.Context
import android.text.TextUtils
import com.zenrivio.solnovik.api.Keys

/**
 * The Base class for all Analytics SDK Trackers.
 *
 * This class provides generic implementation for all SDK trackers creation methods.
 */
abstract class AnalyticsTracker : Tracker {

    @Deprecated("")
    internal constructor(context: Context?, type: AnalyticsTrackerType, id: String?) : super(context) {
        // Both constructors write the type and the unique identifier first, so later add calls
        // with the same keys overwrite them; a null id is dropped by Tracker.add and leaves no
        // identifier entry.
        super.add(Keys.TYPE.value, type.value)
        super.add(Keys.UNIQUE_IDENTIFIER.value, id)
    }

    internal constructor(type: AnalyticsTrackerType, id: String?) {
        super.add(Keys.TYPE.value, type.value)
        super.add(Keys.UNIQUE_IDENTIFIER.value, id)
    }

    /**
     * Adds custom data to this tracker.
     *
     * @param key Name/key of the custom data
     * @param value value of the custom data
     * @return AnalyticsTracker
     */
    override fun add(key: String, value: String?): AnalyticsTracker {
        // Re-declared only to narrow the return type so chained calls keep the AnalyticsTracker
        // methods available.
        super.add(key, value)
        return this
    }

    /**
     * Use this method to add a data set name to the enrichment data.
     *
     * @param dataSetName name of data set
     * @return AnalyticsTracker
     */
    fun dataSet(dataSetName: String?): AnalyticsTracker {
        // Null and empty names are skipped; repeated names collapse because the enrichment set is
        // a HashSet, and the set lives outside the store that finish enqueues.
        if (!TextUtils.isEmpty(dataSetName)) {
            getEnrichmentData(DATA_SET).add(dataSetName!!)
        }
        return this
    }

    /**
     * Use this method to set the  Desired event.
     *
     * @param isDesiredAction Use to track desired events e.g. if we display offer and if user click
     * on it we can mark he as desired interaction
     * @return AnalyticsTracker
     */
    fun desired(isDesiredAction: Boolean): AnalyticsTracker {
        // Sends "Desired" or "Undesired" rather than a boolean, so both outcomes appear as
        // readable values.
        return add(
            Keys.Engagement.DESIRED.value,
            if (isDesiredAction) "Desired" else "Undesired"
        )
    }

    /**
     * Using this method you set specific feature of an app.
     *
     * @param featureName name of feature
     * @return AnalyticsTracker
     */
    fun feature(featureName: String): AnalyticsTracker {
        return add(Keys.FEATURE.value, featureName)
    }

    /**
     * * Use this method to set the event to Interactive.
     *
     * @param isInteractive is Interactive event
     * @return AnalyticsTracker
     */
    fun interactive(isInteractive: Boolean): AnalyticsTracker {
        // The false case is sent as "Non Interactive", with a space, not as an empty or missing
        // value.
        return add(
            Keys.Engagement.INTERACTIVE.value,
            if (isInteractive) "Interactive" else "Non Interactive"
        )
    }

    /**
     * Use this method to set the Label for your Analytics SDK Event.
     *
     * @param label1 Label1 for event
     * @return AnalyticsTracker
     */
    fun label1(label1: String): AnalyticsTracker {
        // Calling a label method twice keeps only the last value for that label key.
        add(Keys.Event.LABEL1.value, label1)
        return this
    }

    /**
     * Use this method to set the secondary Label for your Analytics SDK Event.
     *
     * @param label2 Label2 for event
     * @return AnalyticsTracker
     */
    fun label2(label2: String): AnalyticsTracker {
        add(Keys.Event.LABEL2.value, label2)
        return this
    }

    /**
     * Use this method to set the third Label for your Analytics SDK Event.
     *
     * @param label3 Label3 for event
     * @return AnalyticsTracker
     */
    fun label3(label3: String): AnalyticsTracker {
        add(Keys.Event.LABEL3.value, label3)
        return this
    }

    /**
     * Use this method to set the fourth Label for your Analytics SDK Event.
     *
     * @param label4 Label4 for event
     * @return AnalyticsTracker
     */
    fun label4(label4: String): AnalyticsTracker {
        add(Keys.Event.LABEL4.value, label4)
        return this
    }

    /**
     * Use this method to set the fifth Label for your Analytics SDK Event.
     *
     * @param label5 Label5 for event
     * @return AnalyticsTracker
     */
    fun label5(label5: String): AnalyticsTracker {
        add(Keys.Event.LABEL5.value, label5)
        return this
    }

    /**
     *Use this method to put the screen tracker.
     *
     * @param screenName name of the screen
     * @return AnalyticsTracker
     */
    fun screen(screenName: String): AnalyticsTracker {
        return add(Keys.SCREEN.value, screenName)
    }

    /**
     * use this method to set the trigger.
     *
     * Enrichment data in the form of trigger for your analytics event.
     *
     * @param triggerName Any string that describes trigger
     * @return AnalyticsTracker
     */
    fun trigger(triggerName: String): AnalyticsTracker {
        return add(Keys.TRIGGER.value, triggerName)
    }

    /**
     * use this method to set user identifier for Analytics event.
     *
     * use identifer to set the user ID which reoccur or unique.
     *
     * @param userIdentifier user unique identifier e.g GUID
     * @return AnalyticsTracker
     */
    fun userIdentifier(userIdentifier: String): AnalyticsTracker {
        return add(Keys.USER_IDENTIFIER.value, userIdentifier)
    }

    /**
     * use this method to set interaction type of the user ai.e. user initiated or not.
     *
     * @return AnalyticsTracker
     */
    fun userInitiated(): AnalyticsTracker {
        // There is no false variant; not calling this method leaves the key absent.
        return add(
            Keys.Engagement.USER_INITIATED.value,
            "User Initiated"
        )
    }

    /**
     * All SDK trackers creates the DataSets of the name enrichment Dataset.
     */
    companion object {
        /**
         * The same literal is declared in UserAttributes, so both trackers fill one enrichment set
         * name.
         */
        private const val DATA_SET = "DataSet"
    }
}
