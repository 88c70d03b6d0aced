/*
 * Builds the safe-browsing repository once and caches it: the Room database supplies both DAOs,
 * DBSdkManager supplies the common data repository, and SBRepositoryImpl receives all three.
 */
package com.zenrivio.android.commondb.safebrowsing

import android.content.Context

import com.zenrivio.android.commondb.safebrowsing.data.SBRepositoryImpl
import com.zenrivio.android.sdk.commondb.DBSdkManager
import com.zenrivio.android.sdk.commondb.SafeBrowsingRepo

/**
 * Create instance of safe browsing repo
 */
object SBRepositoryFactory {
    @Volatile
    var sbBrowsingRepo: SafeBrowsingRepo? = null

    /**
     * Creates [SafeBrowsingRepo] instance.
     * @param context application context from which [SafeBrowsingRepo] instance creates.
     * @return [SafeBrowsingRepo] object instance.
     */
    fun createSbRepository(context: Context): SafeBrowsingRepo{
        // A cached repository is returned without locking; otherwise the block builds one and
        // stores it.
        return sbBrowsingRepo ?: synchronized(this){
            val safeBrowsingDao = com.zenrivio.android.commondb.safebrowsing.data.SBRoomDb.getInstance(context).safeBrowsingDao()
            val safeBrowsingHistoryDao = com.zenrivio.android.commondb.safebrowsing.data.SBRoomDb.getInstance(context).safeBrowsingHistoryDao()
            val repo = SBRepositoryImpl(
                safeBrowsingDao,
                safeBrowsingHistoryDao,
                DBSdkManager.getCommonDataRepository(
                    context
                )
            )
            sbBrowsingRepo = repo
            repo
        }
    }
}
