/*
 * Gives callers one entry point to the SDK repositories and to wiping their database files. Each
 * get method passes the Context to the matching factory and returns what it builds, and no caching
 * or state is kept here. Each delete method reads context.databaseList() first and deletes only
 * the names it finds there. It then logs whether Context.deleteDatabase reported success, so files
 * that are absent are skipped without a log line.
 */
package com.zenrivio.android.sdk.commondb

import android.content.Context

import androidx.annotation.Keep

import com.zenrivio.android.commondb.RepositoryFactory
import com.zenrivio.android.commondb.WifiRepositoryFactory
import com.zenrivio.android.commondb.safebrowsing.SBRepositoryFactory
import com.zenrivio.android.commondb.scamguard.ScamGuardRepositoryFactory
import com.zenrivio.android.commondb.vpn.VpnRepositoryFactory
import com.zenrivio.android.debug.McLog

import kotlin.jvm.JvmStatic

/**
 * This class will provide the access of different repositories exposed
 * by Common DB SDK
 * @see RepositoryFactory
 * @see DFDRepository
 */
@Keep
object DBSdkManager {

    private const val TAG = "DBSdkManager"

    @JvmStatic
    fun getDFDRepository(context: Context): DFDRepository {
        return RepositoryFactory.getDFDRepository(context)
    }

    @JvmStatic
    fun getVSMRepository(context: Context): VSMRepository {
        return RepositoryFactory.getVSMRepository(context)
    }

    fun getCommonDataRepository(context: Context): CommonDataRepository {
        return RepositoryFactory.getCommonDataRepository(context)
    }

    fun getSafeBrowsingRepository(context: Context) :SafeBrowsingRepo {
        return SBRepositoryFactory.createSbRepository(context);
    }

    fun getScamGuardRepository(context: Context) :ScamGuardRepository{
        return ScamGuardRepositoryFactory.createScamGuardRepository(context);
    }

    fun getVpnRepository(context: Context) : VpnRepository{
        return VpnRepositoryFactory.createVpnRepository(context)
    }


    fun getWifiRepository(context: Context): WifiRepository {
        return WifiRepositoryFactory.createWifiRepository(context)
    }

    /**
     * A failed deletion is only logged, not thrown, so callers cannot tell from this method
     * whether the file went away.
     */
    @JvmStatic
    fun deleteDFDRepository(context: Context) {
        val databaseList = context.databaseList()
        if (databaseList.contains("DFD_ScannedApps")) {
            val isDBDeleteSuccess = context.deleteDatabase("DFD_ScannedApps")
            McLog.d(
                TAG,
                "Is database DFD_ScannedApps file deletion successful: $isDBDeleteSuccess"
            )
        }
    }

    @JvmStatic
    fun deleteVSMRepository(context: Context) {
        // Each name is checked and deleted on its own, so a missing or failed entry does not stop
        // the rest. Any database not in this list is left in place.
        val dbNameList: Array<String> = arrayOf("DSF_THREAT_DB", "vsm.qrt", "MCSPSCANDB", "VSM_ScannedApps", "ignored_files_db", "trustedPUPDB")
        val databaseList = context.databaseList()
        for(dbName in dbNameList) {
            if(databaseList.contains(dbName)) {
                val isDBDeleteSuccess = context.deleteDatabase(dbName)
                McLog.d(TAG,"Is database $dbName file deletion successful: $isDBDeleteSuccess")
            }
        }
    }

    /**
     * This follows the same check-then-delete pattern, for the wifi_db file only.
     */
    @JvmStatic
    fun deleteWiFiRepository(context: Context) {
        val databaseList = context.databaseList()
        if (databaseList.contains("wifi_db")) {
            val isDBDeleteSuccess = context.deleteDatabase("wifi_db")
            McLog.d(
                TAG,
                "Is database wifi_db file deletion successful: $isDBDeleteSuccess"
            )
        }
    }
}
