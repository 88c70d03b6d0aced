/*
 * Stores protection score sync state in encrypted preferences through the get and set helpers of
 * StateManagerImpl. Three kinds of data are tracked: protection score, recommendations and user
 * actions. Each kind has a last sync time and a flag showing whether it has ever synced. The
 * protection score and the recommendations also keep their data as a string, and user actions keep
 * none. Absent values read as 0 for times, false for flags and an empty string for data, so a
 * fresh install looks unsynced.
 */
package com.android.mcafee.pscore.msging.storage

import android.app.Application

import com.android.fw.storage.state.impl.StateManagerImpl
import com.zenrivio.android.storage.EncryptedPreferencesSettings

class ModuleStateManagerImpl(val application: Application, settingsStorage: EncryptedPreferencesSettings) : StateManagerImpl(settingsStorage),
    ModuleStateManager {
    companion object {
        /**
         * These strings are the stored preference keys; changing one leaves existing saved values
         * unreachable under the new key.
         */
        private const val LAST_SYNCED_TIME = "pscore_last_sync_time"
        private const val USER_ACTIONS_LAST_SYNCED_TIME = "useractions_last_sync_time"
        private const val LAST_RECS_SYNCED_TIME = "recommendations_last_sync_time"

        private const val PSCORE_DATA = "protection_score"
        private const val RECOMMENDATIONS="recommendations"

        private const val IS_PSCORE_SYNCED = "pscore_is_synced_once"
        private const val IS_USER_ACTIONS_SYNCED = "useractions_is_synced_once"
        private const val IS_RECS_SYNCED = "recommendations_is_synced_once"
    }

     override fun setLastSyncedTimeInMillis(value: Long) {
        setLong(LAST_SYNCED_TIME,value)
    }

    /**
     * A result of 0 means no sync time has been stored yet.
     */
    override fun getLastSyncedTimeInMillis(): Long  = getLong(LAST_SYNCED_TIME,0)


    override fun setLastRecommendationSyncedTimeInMillis(value: Long) {
        setLong(LAST_RECS_SYNCED_TIME,value)
    }

    override fun getLastRecommendationSyncedTimeInMillis(): Long  = getLong(LAST_RECS_SYNCED_TIME,0)

    override fun setLastUserActionSyncedTimeInMillis(value: Long) {
        setLong(USER_ACTIONS_LAST_SYNCED_TIME,value)
    }



    override fun getLastUserActionSyncedTimeInMillis(): Long  = getLong(USER_ACTIONS_LAST_SYNCED_TIME,0)


    override fun setPScoreData(value: String) {
        setString(PSCORE_DATA,value)
    }

    /**
     * Absent data reads as an empty string, like the recommendations read.
     */
    override fun getPScoreData(): String  = getString(PSCORE_DATA, "")

    override fun setRecommendationsData(value: String) {
        setString(RECOMMENDATIONS,value)
    }

    override fun getRecommendationsData(): String  = getString(RECOMMENDATIONS,"")

    /**
     * Defaults to false until setRecommendationSyncedAtleastOnce stores a value.
     */
    override fun isRecommendationSyncedAtleastOnce(): Boolean = getBoolean(IS_RECS_SYNCED, false)

    override fun setRecommendationSyncedAtleastOnce(value: Boolean) {
        return setBoolean(IS_RECS_SYNCED,value)
    }

    override fun isSyncedAtleastOnce(): Boolean = getBoolean(IS_PSCORE_SYNCED, false)

    override fun setSyncedAtleastOnce(value : Boolean) = setBoolean(IS_PSCORE_SYNCED,value)

    override fun isUserActionSyncedAtleastOnce(): Boolean = getBoolean(IS_USER_ACTIONS_SYNCED, false)

    override fun setUserActionSyncedAtleastOnce(value : Boolean) = setBoolean(IS_USER_ACTIONS_SYNCED,value)
}
