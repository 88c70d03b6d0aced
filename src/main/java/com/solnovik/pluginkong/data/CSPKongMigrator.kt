/*
 * Copies stored events from the CSP plugin's database into the Kong database, guarded by the
 * shared-preference flag "cspKongMigrated". migrateCSPDataToKong is the entry point: it checks the
 * flag, fills both DBManager fields through the lazy getters, and runs performMigration only when
 * the CSP database exists. performMigration walks each CSP profile and reads its events in batches
 * of 200. It decrypts each payload, inserts it under the mapped Kong profile name, then deletes
 * the copied batch from CSP.
 */
package com.solnovik.pluginkong.data

import android.content.Context
import com.zenrivio.encryption.AES256Encryptor
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.storage.SharedPrefUtils

class CSPKongMigrator(private val mContext : Context) {

    private val TAG = "CSPKongMigrator"

    private var dbManager  : com.solnovik.plugincsp.data.DBManager? = null
    private var kongDbManager : DBManager? = null

    /**
     * Caches the CSP DBManager singleton in dbManager on the first call; later calls return the
     * cached instance.
     */
    private fun getDbManager(): com.solnovik.plugincsp.data.DBManager {
        if (dbManager == null) {
            try {
                dbManager = com.solnovik.plugincsp.data.DBManager.getInstance(
                    mContext
                )
            } catch (e: Exception) {
                AnalyticsLogging.e(TAG, e.message!!)
            }
        }
        return dbManager!!
    }

    private fun getKongDbManager(): DBManager {
        if (kongDbManager == null) {
            try {
                kongDbManager = DBManager.getInstance(
                    mContext
                )
            } catch (e: Exception) {
                AnalyticsLogging.e(TAG, e.message!!)
            }
        }
        return kongDbManager!!
    }

    fun migrateCSPDataToKong() {
        // Once the flag is true, no later call reads or copies anything, even if the CSP database
        // still holds events.
        if(SharedPrefUtils.getBoolean(mContext, "cspKongMigrated", false)){
            AnalyticsLogging.d(TAG,"Migration has been done before")
            return
        }
        dbManager = getDbManager()
        kongDbManager = getKongDbManager()

        // If the CSP database does not exist, the flag stays unset, so a later call checks again.
        if(dbManager!!.databaseExists()){
            performMigration()
        }
    }

    private fun performMigration() {
        AnalyticsLogging.d(TAG, "Migrate Data from CSP Database to Kong Database")
        // The flag is written before any row is copied, so an empty profile list or a failure
        // partway through still marks migration as done and it is not retried.
        SharedPrefUtils.setBoolean(mContext, "cspKongMigrated", true)
        val profileList: List<String>? = dbManager!!.getAllProfiles()
        if (profileList.isNullOrEmpty()){
            // No Data in profiles
            return
        }
        for (profile in profileList) {
            val count = dbManager!!.getCountOnProfileType(profile)
            if (count == 0) {
                continue
            }
            val profileName = getCSPToKongMappedProfileName(profile)

            val rowIdList = ArrayList<String>()
            var startCount = 0
            AnalyticsLogging.d(
                TAG,
                "Insert Events in Kong Database"
            )
            // Loops until as many rows as the initial count have been read; for example, a count
            // of 450 takes batches of 200, 200 and 50, with startCount going 200, 400, 450.
            while (startCount < count) {
                val listRecords = dbManager!!.getEventByProfile(
                    200,
                    profile
                )
                for (eventRec in listRecords) {
                    rowIdList.add(eventRec.eventId.toString())
                    // Payloads are decrypted here because the Kong insertEvent encrypts them again
                    // before storing.
                    val eventData =
                        AES256Encryptor(mContext).decrypt(
                            eventRec.eventData
                        )
                    kongDbManager!!.insertEvent(
                        profileName,
                        eventData.toString(),
                        ""
                    )
                }
                // Delete Events in CSP Database
                dbManager!!.deleteEvents(rowIdList)
                // Clearing after each delete keeps rowIdList to the current batch only, and
                // deleting copied rows before the next fetch keeps them from being read and
                // inserted twice.
                rowIdList.clear()

                AnalyticsLogging.d(
                    TAG,
                    "Delete Events in CSP Database"
                )

                startCount += listRecords.size
            }
        }
    }

    private fun getCSPToKongMappedProfileName(profile: String): String {
        // Only the two default CSP profile names are renamed, for example
        // profile_default_csp_rogue_json becomes profile_default_kong_rogue_json; any other
        // profile keeps its name.
        return when (profile) {
            "profile_default_csp_realtime_json" -> {
                "profile_default_kong_realtime_json"
            }
            "profile_default_csp_rogue_json" -> {
                "profile_default_kong_rogue_json"
            }
            else -> {
                profile
            }
        }
    }
}
