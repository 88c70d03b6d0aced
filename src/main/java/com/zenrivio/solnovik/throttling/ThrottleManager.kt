/*
 * Decides whether an analytics event for a named profile may go ahead by counting events per
 * profile inside a time window. isProfileThrottled reads the profile's rule from the JSON
 * configuration and loads the stored count and window start. It then starts a new window, adds one
 * to the count, or refuses once the limit is reached. All database work runs in runBlocking on
 * Dispatchers.IO, so it blocks the calling thread.
 */
package com.zenrivio.solnovik.throttling

import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.database.SolnoVikDB
import com.zenrivio.solnovik.database.ProfileThrottleEntity
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Singleton object
 */
object ThrottleManager {
    /**
     * Set at the start of each isProfileThrottled call, and firstOrResetData relies on it being
     * set there first.
     */
    lateinit var db: SolnoVikDB
    private val TAG = ThrottleManager::class.java.simpleName
    /**
     * To Check the Throttle Condition of an Event
     */
    fun isProfileThrottled(profile: String): Boolean {
        db = AnalyticsContext.getInstance().database
        val config = AnalyticsContext.getInstance().jsonConfiguration
        // A profile missing from the configuration, or one without a throttleRule, is allowed: the
        // method returns true without touching the database.
        val profileConfig = config.profile.data[profile]
        if (profileConfig != null) {
            val ruleName = profileConfig.throttleRule ?: return true
            val result = runBlocking(Dispatchers.IO) { db.profileThrottleDao().getProfileDetails(profile) }
            var isThrottled = true

            val currentTimeInMs = System.currentTimeMillis()

            if (result != null) {

                // Count and start time are stored as strings and parsed here, so text that is not
                // a number throws.
                val eventCount = result.eventCount.toInt()

                AnalyticsLogging.d(TAG,"Event already processed $eventCount" )
                val startTime = result.startTimeInMs.toLong()
                // The window is 86,400,000 ms for any rule name and 0 when the name is null, so
                // with no name any elapsed millisecond starts a new window.
                val targetTime = if (ruleName.ruleName != null) {
                    ruleName.ruleName?.let { getTimeInMilliSec(it) }!!
                } else {
                    0L
                }

                if (currentTimeInMs - startTime!! > targetTime) {
                    AnalyticsLogging.d(TAG,"Resetting data in Db for $profile")
                    // A new window writes count 1 with start now, then falls through to return
                    // true.
                    firstOrResetData(profile, currentTimeInMs)
                } else {
                    var meta : Int? = ruleName.meta
                    var multiplier : Int? = profileConfig.throttleMultiplier

                    // The limit is multiplier × meta when both are set, whichever one is present
                    // when only one is, and otherwise 0. For example, meta 5 and multiplier 2 give
                    // 10.
                    val multipliedMaxCount = if (multiplier != null && meta != null){
                        multiplier * meta
                    }
                    else if (multiplier == null && meta != null){
                        meta
                    }

                    else if (multiplier != null && meta == null){
                        multiplier
                    }

                    else {
                        0
                    }

                    // With a limit of 10, a stored count of 9 becomes 10 and true is returned,
                    // while a count of 10 returns false. A limit of 0 refuses every event in the
                    // window.
                    if (eventCount < multipliedMaxCount ) {
                        runBlocking(Dispatchers.IO) {

                            // Reads the row again and keeps its start time; if the row is gone,
                            // nothing is written but true is still returned.
                            val result =
                                db.profileThrottleDao().getProfileDetails(profile)
                            if (result != null) {
                                val eventCount = result.eventCount.toInt() + 1

                                AnalyticsLogging.d(TAG,"Updating data in DB for $profile")

                                db.profileThrottleDao().update(
                                    ProfileThrottleEntity(
                                        profile,
                                        eventCount.toString(),
                                        result.startTimeInMs
                                    )
                                )
                            }


                        }
                        return isThrottled
                    }

                    else {
                        isThrottled = false
                        AnalyticsLogging.d(TAG, "Reached Throttel limit")
                        return isThrottled
                    }
                }
            } else {
                AnalyticsLogging.d(TAG, "First time Inserting data to Db $profile")
                firstOrResetData(profile, currentTimeInMs)
            }
        }
        return true
    }


    /**
     * The same insert serves both the first row and a reset, writing count "1" and start
     * currentTimeInMs.
     */
    private fun firstOrResetData(profile: String, currentTimeInMs: Long) {

        runBlocking(Dispatchers.IO) {

            db.profileThrottleDao().insert(
                ProfileThrottleEntity(
                    profile,
                    1.toString(), currentTimeInMs.toString()
                )
            )
        }
    }

    /**
     * Returns the length in milliseconds of the throttle window for a rule.
     */
    private fun getTimeInMilliSec(ruleName: String): Long {
        // Only "dailyMax" is named, but every rule name gets the same 24-hour window.
        when (ruleName) {
            "dailyMax" -> {
                return 24 * 60 * 60 * 1000L
            }

        }
        return 24 * 60 * 60 * 1000L
    }
}
