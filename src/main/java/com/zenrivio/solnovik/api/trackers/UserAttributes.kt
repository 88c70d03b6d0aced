package com.zenrivio.solnovik.api.trackers

import android.text.TextUtils
import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.api.Keys
import com.zenrivio.solnovik.api.store.UserAttributesStorage
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The UserAttributes tracker tracks the custom attributes of a user that you'd like to
 * analyze.
 *
 */
open class UserAttributes  : Tracker {

    private val isEnabled = true
    private val userAttributesStorage = UserAttributesStorage()
    /**
     * Copies the stored user attributes into @param dict
     */
    fun attach(dict: HashMap<String, String>) {
        val storedAttr: HashMap<String, String> = userAttributesStorage.getStore()
        for (key in storedAttr.keys) {
            // Stored values overwrite entries with the same key already in dict.
            storedAttr[key]?.let { dict.put(key, it) }
        }
    }


/**
 * Use this method to clear the user attributes from the local user attribute storage
 *  or from the in memory database if not persisted on disk
 */
internal fun clear() {
    // Clearing runs on a background coroutine, so a read right after this call may still see old
    // attributes.
    GlobalScope.launch(Dispatchers.IO) {
        userAttributesStorage.clearStore()
    }
}

/** Constructs UserAttributes object with type user attribute */
internal constructor() : super() {
    // The type is written through the filtered add below, which accepts it because it is
    // non-empty.
    add(Keys.TYPE.value, AnalyticsTrackerType.USER_ATTRIBUTE.value)
}

/**
 * Set the value for user attribute key
 *
 * @param key name/key of the userAttribute
 * @param value value of the userAttribute
 * @return [UserAttributes]
 */
override fun add(key: String, value: String?): UserAttributes {
    // Stricter than the base add: empty values are dropped here as well as null ones.
    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
        super.add(key, value)
    }
    return this
}

/**
 * Set Map of String userAttributes
 *
 * @param userAttributes Map of string user attributes
 * @return [UserAttributes]
 */
override fun add(userAttributes: Map<String, String>): UserAttributes {
    // Map entries bypass the empty-value check applied by the single-entry add.
    super.add(userAttributes)
    return this
}

/**
 * Use this method to set the dataset
 *
 * @param dataSetName name of data set
 * @return UserAttributes
 */
fun dataSet(dataSetName: String?): UserAttributes {
    if (!TextUtils.isEmpty(dataSetName)) {
        getEnrichmentData(DATA_SET).add(dataSetName!!)
    }

    return this
}

/**
 * Stores changed user attributes and sends them; returns true without sending when nothing changed.
 */
override fun finish(): Boolean {

    AnalyticsLogging.d(TAG, "Finish with $store")
    //Do not broadcast context when Analytics SDK is not initialized.
    if (!AnalyticsContext.instance.isInitStarted) {
        AnalyticsLogging.e(TAG, "Analytics SDK not yet initialized")
        return false
    }
    // The comparison runs before type and identifier are added, so it compares the store as built
    // by the caller.
    if (userAttributesStorage.getStore() != store) {
        // The cast holds because the base class creates store as a HashMap.
        userAttributesStorage.set(store as HashMap<String, String>)
        add(Keys.TYPE.value, AnalyticsTrackerType.USER_ATTRIBUTE.value)
        // Every user attribute send uses this fixed identifier, whatever the caller set before.
        add(Keys.UNIQUE_IDENTIFIER.value, "analytics_common_context")
        return super.finish()
    } else {
        AnalyticsLogging.d("no new userAttribute", "no new userAttribute")
        // Returns true when nothing changed, so callers cannot tell a skipped send from a sent
        // one.
        return true
    }
}

fun triggerContextChange(key: String, oldValue: String, newValue: String) {
    // Argument order differs from the names: key becomes the trigger, oldValue label1 and newValue
    // label2.
    ContextTracker().send(key, oldValue, newValue)
}

companion object {
    private const val DATA_SET = "DataSet"
    private const val TAG = "UserAttributes"
}
}
