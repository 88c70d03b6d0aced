/*
 * Lazily builds and caches three shared repositories: a common-data one over EncryptedSharedPref,
 * a DFD one over a DAO from DFDScannedAppDB, and a VSM one over nine DAOs from six Room-style
 * databases. Each getter returns its cached field when it is non-null. Otherwise it builds the
 * repository while holding the object's lock and stores it before returning it. The fields are
 * writable vars, so setting one to null makes the next getter call build a new repository.
 */
package com.zenrivio.android.commondb

import android.content.Context

import com.zenrivio.android.commondb.dfd.database.DFDScannedAppDB
import com.zenrivio.android.commondb.dfd.manager.DFDRepositoryImpl
import com.zenrivio.android.commondb.vsm.database.IgnoredFilesDB
import com.zenrivio.android.commondb.vsm.database.McsPendingScanDB
import com.zenrivio.android.commondb.vsm.database.QuarantineDB
import com.zenrivio.android.commondb.vsm.database.ScannedAppDB
import com.zenrivio.android.commondb.vsm.database.ThreatDB
import com.zenrivio.android.commondb.vsm.database.TrustedDB
import com.zenrivio.android.commondb.vsm.manager.VSMRepositoryImpl
import com.zenrivio.android.sdk.commondb.CommonDataRepository
import com.zenrivio.android.sdk.commondb.DFDRepository
import com.zenrivio.android.sdk.commondb.VSMRepository
import com.zenrivio.android.sdk.commondb.utils.EncryptedSharedPref

/**
 * Singleton factory for creating shared repositories
 */
internal object RepositoryFactory {

    @Volatile var commonDataRepository: CommonDataRepository? = null
    @Volatile var vsmRepository: VSMRepository? = null

    @Volatile var dfdRepository: DFDRepository? = null

    fun getCommonDataRepository(context: Context): CommonDataRepository {
        return commonDataRepository ?: synchronized(this) {
            val encryptedPrefs = EncryptedSharedPref(context)
            CommonDataRepositoryImpl(encryptedPrefs)
                .also { commonDataRepository = it }
        }
    }


    /**
     * The DFD repository receives the context itself along with its DAO.
     */
    fun getDFDRepository(context: Context): DFDRepository {
        return dfdRepository ?: synchronized(this) {
            val dfdScannedAppDb = DFDScannedAppDB.getDatabase(context)
            val dfdScannedInfoDao = dfdScannedAppDb.dfdScannedInfoDao()

            DFDRepositoryImpl(
                context, dfdScannedInfoDao
            ).also { dfdRepository = it }
        }
    }

    fun getVSMRepository(context: Context): VSMRepository {
        return vsmRepository ?: synchronized(this) {
            // ThreatDB supplies four of the nine DAOs, and getDatabase is called once for each of
            // them.
            val threatDao = ThreatDB.getDatabase(context).threatDao()
            val scanInsightDao = ThreatDB.getDatabase(context).scanInsightDao()
            val detectionInsightDao = ThreatDB.getDatabase(context).detectionInsightDao()
            val remediationInsightDao = ThreatDB.getDatabase(context).remediationInsightDao()
            val quarantineDao = QuarantineDB.getDatabase(context).quarantinedDao()
            val scannedAppDao = ScannedAppDB.getDatabase(context).scannedAppDao()
            val pendingScanDao = McsPendingScanDB.getDatabase(context).pendingScanDao()

            // Despite their names, ignoredFileDb and trustedDbInstance hold DAOs, not databases.
            val ignoredFileDb = IgnoredFilesDB.getDatabase(context).ignoredFileDao()
            val trustedDbInstance = TrustedDB.getDatabase(context).trustedDao()
            // The arguments are positional, so their order must follow the constructor's parameter
            // order.
            VSMRepositoryImpl(
                threatDao,
                scanInsightDao,
                detectionInsightDao,
                remediationInsightDao,
                quarantineDao,
                scannedAppDao,
                pendingScanDao,
                ignoredFileDb,
                trustedDbInstance
            ).also {
                vsmRepository = it
            }
        }
    }
}
