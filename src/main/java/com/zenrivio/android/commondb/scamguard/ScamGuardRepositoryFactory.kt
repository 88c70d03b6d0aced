/*
 * Lazily builds a ScamGuardRepositoryImpl and caches it in a volatile field. The implementation
 * gets the three DAOs from the ScamGuardDbUtils database and a common data repository from
 * DBSdkManager. The getter only reads the cache, so it returns null until a repository is created
 * or set.
 */
package com.zenrivio.android.commondb.scamguard

import android.content.Context
import com.zenrivio.android.sdk.commondb.DBSdkManager
import com.zenrivio.android.sdk.commondb.ScamGuardRepository

object ScamGuardRepositoryFactory {

    /**
     * Volatile makes a repository stored by one thread visible to the unlocked read in
     * createScamGuardRepository on other threads.
     */
    @Volatile
    private var scamGuardRepository: ScamGuardRepository? = null

    fun createScamGuardRepository(context: Context): ScamGuardRepository {
        // A cached repository is returned without locking. Otherwise the repository is built and
        // stored while holding this object's lock.
        return scamGuardRepository ?: synchronized(this) {
            val maliciousUrlDao = ScamGuardDbUtils.getInstance(context).maliciousDao()
            val totalCoundDao = ScamGuardDbUtils.getInstance(context).totalCountDao()
            val maliciousHistoryDao = ScamGuardDbUtils.getInstance(context).maliciousHistoryDao()
            ScamGuardRepositoryImpl(
                maliciousUrlDao,
                totalCoundDao,
                maliciousHistoryDao,
                DBSdkManager.getCommonDataRepository(context)
            ).also { scamGuardRepository = it }
        }
    }

    fun getScamGuardRepository(): ScamGuardRepository? {
        return scamGuardRepository
    }

    /**
     * Passing null clears the cache, so the next createScamGuardRepository call builds a new
     * repository.
     */
    fun setScamGuardRepository(scamGuardRepository: ScamGuardRepository?) {
        this.scamGuardRepository = scamGuardRepository
    }
}
