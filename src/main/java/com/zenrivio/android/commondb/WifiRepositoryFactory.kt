package com.zenrivio.android.commondb

import android.content.Context

import com.zenrivio.android.commondb.wifi.data.WifiRepositoryImpl
import com.zenrivio.android.commondb.wifi.data.WifiRoomDb
import com.zenrivio.android.sdk.commondb.WifiRepository

/**
 * Singleton factory for managing the shared instance of [WifiRepository].
 *
 * Reuses the repository once it has been created.
 * The repository initializes internally with a `WifiRoomDb` instance built from the provided context.
 *
 * Usage:
 * ```
 * val repository = WifiRepositoryFactory.createWifiRepository(context)
 * ```
 */
object WifiRepositoryFactory {

    @Volatile var wifiRepository: WifiRepository? = null

    fun createWifiRepository(context: Context): WifiRepository {
        // Returns the cached repository when it is set. Otherwise it builds one under this
        // object's lock and caches it.
        return wifiRepository ?: synchronized(this) {
            // All three DAOs are obtained through WifiRoomDb.getInstance with the same context.
            val wifiDao = WifiRoomDb.getInstance(context).wifiDao()
            val historyDao = WifiRoomDb.getInstance(context).wifiHistoryDao()
            val cacheDao = WifiRoomDb.getInstance(context).wifiCacheDao()

            WifiRepositoryImpl(context, wifiDao, historyDao, cacheDao)
                .also { wifiRepository = it }
        }
    }

}
