/*
 * Wraps the Kong Room database's event DAO behind a singleton that the companion creates through
 * SingletonHolder from a Context. Every method fetches the database through KongSinkPluginDB.getDB
 * and forwards to eventDAO. insertEvent also encrypts the payload before storing it.
 */
package com.solnovik.pluginkong.data

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.zenrivio.encryption.AES256Encryptor
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.utils.SingletonHolder

@VisibleForTesting
class DBManager @VisibleForTesting private constructor(private val context: Context) {
    private val TAG = "DBManager"

    fun insertEvent(profileName: String, jsonEventData: String, options: String?): Long {
        var finalJsonEventData = jsonEventData
        try {
            // If encryption throws or returns null, the plain JSON is stored instead, so
            // encryption problems do not stop the insert.
            finalJsonEventData = AES256Encryptor(context).encrypt(jsonEventData) ?: jsonEventData
        } catch (e: Exception) {
            AnalyticsLogging.w(TAG, "json event data encryption failed ${e.message}")
        }
        val rowId = KongSinkPluginDB.getDB(context).eventDAO().insertEvent(
            profileName,
            finalJsonEventData
        )
        AnalyticsLogging.d(TAG, "Inserted Row Id $rowId")
        return rowId
    }

    fun getEventCount(): Int {
        val count = KongSinkPluginDB.getDB(context).eventDAO().eventCount()
        return count
    }

    fun getAllProfiles(): List<String> {
        return KongSinkPluginDB.getDB(context).eventDAO().allProfiles()
    }

    fun getCountOnProfileType(profileName: String): Int {
        return KongSinkPluginDB.getDB(context).eventDAO().getCountOnProfileType(profileName)
    }

    /**
     * noOfRows caps how many events of profileName the DAO returns in one call.
     */
    fun getEventByProfile(noOfRows: Int, profileName: String): List<EventData> {
        return KongSinkPluginDB.getDB(context).eventDAO().
            getEventByProfile(noOfRows, profileName)
    }

    fun deleteEvents(rowIds: List<String>?) : Int {
        return KongSinkPluginDB.getDB(context).eventDAO().deleteEvents(rowIds)
    }

    companion object: SingletonHolder<DBManager, Context>(::DBManager)
}
