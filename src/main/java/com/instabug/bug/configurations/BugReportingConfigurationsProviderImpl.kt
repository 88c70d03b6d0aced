/*
 * Holds bug-reporting settings in three kinds of storage: plain in-memory flags, properties
 * delegated to preferences, and keys read and written directly in the bugs SharedPreferences. The
 * repro-screenshot and repro-step checks combine the SDK toggles with the REPRO_STEPS feature flag
 * and the bug-reporting state from BugSettings. The rate limit stores a request start time and an
 * end time computed from it, so setLastBugRequestStartedAt must run before
 * setBugReportingLimitedUntil. The usage-exceeded flag is kept in memory and is loaded from
 * preferences on the first read or by restoreFromCache.
 */
package com.instabug.bug.configurations

import android.content.SharedPreferences
import com.instabug.bug.preferences.PrefSpecs
import com.instabug.bug.preferences.bugsPref
import com.instabug.bug.preferences.getBugsPreferences
import com.instabug.bug.settings.BugSettings
import com.instabug.library.core.InstabugCore
import com.instabug.library.internal.sharedpreferences.corePref

/**
 * Provider for Bug Reporting Configurations
 */
object BugReportingConfigurationsProviderImpl : BugReportingConfigurationsProvider {

    private const val USER_CONSENT = "user_consent"
    private const val LAST_REQUEST_STARTED_AT = "last_bug_reporting_request_started_at"
    private const val BUG_REPORTING_LIMITED_UNTIL = "bug_reporting_rate_limited_until"
    private const val BUG_REPORTING_USAGE_EXCEEDED = "bug_reporting_usage_exceeded"

    /**
     * Volatile so that reads outside the synchronized restore block see the latest write,
     * including writes from the unsynchronized setter.
     */
    @Volatile
    private var inMemoryUsageExceeded: Boolean = false

    /**
     * Once true, isBugReportingUsageExceeded stops reading preferences and returns the in-memory
     * value. Both the setter and the restore path set it.
     */
    private var isCacheLoaded = false

    /**
     * Default value of consents limitation key character number is 24 characters.
     */
    private var consentKeyLimitCharacterLimit = 24

    /**
     * Default value of consents limitation desc character number is 125 characters.
     */
    private var consentDescriptionChaLimit = 125

    // default consents limit = 6
    private var consentsLimit by corePref("user_consent_limit", 6)

    private var lastFetchedLocale by bugsPref(PrefSpecs.lastFetchedLocale)

    /**
     * Proxy authentication id used for the repro steps images, its default value = 1
     */
    private val reproProxyAuthId = 1

    /**
     * Kept in memory only, so it returns to true on every process start. The screenshot
     * availability below is persisted instead.
     */
    private var isReproStepsEnabledSDK: Boolean = true
    private var isReproScreenshotsAvailable: Boolean by bugsPref(PrefSpecs.reproAttachmentsAvailability)
    private var isReproScreenShotsEnabledSDK = true

    override fun getLastFetchedLocale(): String = lastFetchedLocale

    override fun getConsentKeyLimitCharacterLimit(): Int = consentKeyLimitCharacterLimit

    override fun getConsentDescriptionChaLimit(): Int = consentDescriptionChaLimit

    override fun getConsentsLimit(): Int = consentsLimit

    override fun setConsentsLimit(limit: Int) {
        consentsLimit = limit
    }

    override fun isReproScreenshotsAvailable(): Boolean {
        return isReproScreenshotsAvailable
    }

    override fun isReproScreenShotsEnabledSDK(): Boolean {
        return isReproScreenShotsEnabledSDK
    }

    /**
     * All four conditions must hold. For example, with the SDK toggle on and screenshots available
     * but bug reporting disabled, the result is false.
     */
    override fun isReproScreenshotsEnabled(): Boolean =
        isReproScreenShotsEnabledSDK()
                && isReproScreenshotsAvailable()
                && isReproFeaturesAvailable()
                && isBugReportingEnabled()

    override fun isReproStepsEnabled(): Boolean = isReproStepsEnabledSDK()
            && isReproFeaturesAvailable()
            && isBugReportingEnabled()

    override fun setReproStepsEnabledSDK(isEnabled: Boolean) {
        isReproStepsEnabledSDK = isEnabled
    }

    override fun setReproScreenShotsEnabledSDK(isEnabled: Boolean) {
        isReproScreenShotsEnabledSDK = isEnabled
    }

    override fun isReproStepsEnabledSDK(): Boolean {
        return isReproStepsEnabledSDK
    }

    override fun getReproProxyAuthId() = reproProxyAuthId

    override fun setReproScreenshotsAvailable(isAvailable: Boolean) {
        isReproScreenshotsAvailable = isAvailable
    }

    override fun setLastFetchedLocale(locale: String) {
        lastFetchedLocale = locale
    }

    override fun isUserConsentAvailable(): Boolean {
        // A missing preferences instance and a missing key both count as consent being available.
        return getSharedPreferences()?.getBoolean(USER_CONSENT, true) ?: true
    }

    override fun setUserConsentAvailable(isAvailable: Boolean) {
        getEditor()?.putBoolean(USER_CONSENT, isAvailable)?.apply()
    }

    override fun isBugReportingRateLimited(): Boolean {
        val lastRequestStartedAt = getLastRequestStartedAt()
        val limitedUntil = getBugReportingLimitedUntil()
        val currentTime = System.currentTimeMillis()

        // Check if we have a valid time window and if current time falls within the limit window
        return lastRequestStartedAt != 0L &&
                limitedUntil != 0L &&
                currentTime > lastRequestStartedAt &&
                currentTime < limitedUntil
    }

    private fun getEditor(): SharedPreferences.Editor? {
        return getSharedPreferences()?.edit()
    }

    private fun getLastRequestStartedAt(): Long {
        return getSharedPreferences()?.getLong(LAST_REQUEST_STARTED_AT, 0L) ?: 0L
    }

    private fun getSharedPreferences(): SharedPreferences? {
        return getBugsPreferences()
    }

    override fun setLastBugRequestStartedAt(time: Long) {
        getEditor()?.putLong(LAST_REQUEST_STARTED_AT, time)?.apply()
    }

    override fun setBugReportingUsageExceeded(isExceeded: Boolean) {
        inMemoryUsageExceeded = isExceeded
        isCacheLoaded = true
        // Memory is updated before persisting, so reads in this process see the new value even
        // when there are no preferences to write to.
        getEditor()?.putBoolean(BUG_REPORTING_USAGE_EXCEEDED, isExceeded)?.apply()
    }

    override fun isBugReportingUsageExceeded(): Boolean {
        // A read after the first load or after a set never reaches preferences.
        if (isCacheLoaded) return inMemoryUsageExceeded
        restoreUsageExceededFromCache()
        return inMemoryUsageExceeded
    }

    override fun setBugReportingLimitedUntil(period: Int) {
        // period is given in seconds, counted from the last request start
        val limitUntil =
            (period.toLong() * 1000) +
                    getLastRequestStartedAt()
        getEditor()?.putLong(BUG_REPORTING_LIMITED_UNTIL, limitUntil)?.apply()
    }

    private fun getBugReportingLimitedUntil(): Long {
        return getSharedPreferences()?.getLong(BUG_REPORTING_LIMITED_UNTIL, 0L) ?: 0L
    }

    private fun isBugReportingEnabled(): Boolean = BugSettings.getInstance().isBugReportingStateEnabled

    private fun isReproFeaturesAvailable(): Boolean =
        InstabugCore.isFeatureAvailable("REPRO_STEPS")

    override fun restoreFromCache() {
        restoreUsageExceededFromCache()
    }

    private fun restoreUsageExceededFromCache() {
        // Locks on the object, so concurrent restores set the cache flag and the value together.
        synchronized(this) {
            val value = getSharedPreferences()?.getBoolean(BUG_REPORTING_USAGE_EXCEEDED, false) ?: false
            isCacheLoaded = true
            inMemoryUsageExceeded = value
        }
    }

}
