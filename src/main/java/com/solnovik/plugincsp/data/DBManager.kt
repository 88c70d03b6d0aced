/*
 * Wraps the event database for the plugin: each call fetches the shared database through getDB and
 * forwards to its DAO, so no connection is held here. Inserts encrypt the event JSON before it is
 * written. One instance is handed out by the companion singleton holder, built from a Context.
 */
package com.solnovik.plugincsp.data

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.zenrivio.encryption.AES256Encryptor
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.utils.SingletonHolder

@VisibleForTesting
class DBManager @VisibleForTesting private constructor(private val context: Context) {

    private val TAG = "DBManager"

    /**
     * Checks for the database file under the same name that CSPSinkPluginDB builds, without going
     * through Room.
     */
    fun databaseExists() : Boolean{
        return context.getDatabasePath("CSPProfile.db").exists()
    }

    fun deleteEvents(rowIds: List<String>?): Int {
        return CSPSinkPluginDB.getDB(context).eventDAO().deleteEvents(rowIds)
    }

    fun getAllProfiles(): List<String> {
        return CSPSinkPluginDB.getDB(context).eventDAO().allProfiles()
    }

    fun getCountOnProfileType(profileName: String): Int {
        return CSPSinkPluginDB.getDB(context).eventDAO().getCountOnProfileType(profileName)
    }

    fun getEventByProfile(noOfRows: Int, profileName: String): List<EventData> {
        return CSPSinkPluginDB.getDB(context).eventDAO().getEventByProfile(noOfRows, profileName)
    }

    fun getEventCount(): Int {
        return CSPSinkPluginDB.getDB(context).eventDAO().eventCount()
    }

    fun insertEvent(profileName: String, jsonEventData: String, options: String?): Long {
        var jsonEventData = jsonEventData
        // If encryption throws or returns null, the original JSON is stored instead, so the event
        // is never dropped; a thrown failure is only logged as a warning.
        try {
            val encryptedEventData = AES256Encryptor(context).encrypt(jsonEventData)
            if(encryptedEventData != null ){
                jsonEventData = encryptedEventData
            }
        }catch (e:Exception){
            AnalyticsLogging.w(TAG, "json event data encryption failed " + e.message)
        }
        // The returned id is the new row's generated key.
        val id = CSPSinkPluginDB.getDB(context).eventDAO().insertEvent(profileName, jsonEventData)
        AnalyticsLogging.d(TAG, "Inserted Row Id $id")
        return id
    }




    companion object : SingletonHolder<DBManager, Context>(::DBManager)
}
