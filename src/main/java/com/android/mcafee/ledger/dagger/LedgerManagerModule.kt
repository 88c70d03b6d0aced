/*
 * Dagger module that wires the ledger. It provides a singleton LedgerDao from the Room
 * LedgerDatabase, wrapped in CachedLedgerDatabase when the "LedgerCache" flag is true, and a
 * singleton LedgerManagerImpl built on that DAO.
 */
package com.android.mcafee.ledger.dagger

import android.app.Application
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.ledger.LedgerManagerImpl
import com.android.mcafee.ledger.storage.CachedLedgerDatabase
import com.android.mcafee.ledger.storage.LedgerDao
import com.android.mcafee.ledger.storage.LedgerDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class LedgerManagerModule {

    @Provides
    @Singleton
    fun getLedgerDao(
        application: Application, @Named(value = "LedgerCache") cacheEnabled: Boolean
    ): LedgerDao {
        val ledgerDao = LedgerDatabase.getInstance(application).ledgerDuo()
        // getCacheEnabled always returns true, so callers receive the cached wrapper.
        return if (cacheEnabled) {
            CachedLedgerDatabase(ledgerDao)
        } else ledgerDao
    }

    @Provides
    @Singleton
    fun getLedgerManager(ledgerDao: LedgerDao): LedgerManager = LedgerManagerImpl(ledgerDao)

    @Provides
    @Named(value = "LedgerCache")
    fun getCacheEnabled(): Boolean {
        return true
    }
}
