/*
 * Builds the single Room database that stores LedgerItem rows, preferring an encrypted one. A key
 * is generated from the app's key material and turned into a cipher factory, and the result of the
 * build is saved in preferences under IS_ENCRYPTED. If encryption is off or the build fails, a
 * plain database with the same name is built instead and the flag is set to false. Later launches
 * then skip the encrypted attempt.
 */
package com.android.mcafee.ledger.storage

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.android.fw.security.storage.AppConfig
import com.android.mcafee.ledger.storage.cipher.CipherFactoryUtil
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.storage.DefaultEncryptionKeyGenerator
import com.zenrivio.android.storage.PreferencesSettings

@Database(entities = [LedgerItem::class], version = 1, exportSchema = false)
abstract class LedgerDatabase : RoomDatabase() {
    abstract fun ledgerDuo(): LedgerDao

    companion object {

        private var instance: LedgerDatabase? = null
        const val STORAGE = "ledger_config"
        const val KEY_STORAGE = "ledger_k_storage"
        const val IS_ENCRYPTED = "is_epted"


        /**
         * This unlocked check only avoids generating a key when an instance already exists.
         * initialize() checks again under the lock, so concurrent first calls get the same
         * instance.
         */
        fun getInstance(context: Context): LedgerDatabase {
            var result: LedgerDatabase? = instance
            if (result == null) {
                val appConfig = AppConfig.getInstance(context)
                val key = DefaultEncryptionKeyGenerator(appConfig.keyMaterial)
                    .generateKey(context, KEY_STORAGE)
                result = initialize(context, key)
            }
            return result
        }

        internal fun initialize(context: Context, passPhrase: String): LedgerDatabase {
            synchronized(this) {
                var dbInstance: LedgerDatabase? = instance
                if (dbInstance == null) {
                    val settings = PreferencesSettings(context, STORAGE)
                    // The default is true, so a first run tries encryption; once false is saved,
                    // the encrypted branch is never tried again.
                    val isEptd = settings.getBoolean(IS_ENCRYPTED, true)
                    if (isEptd) {
                        val builder = Room.databaseBuilder(
                            context.applicationContext,
                            LedgerDatabase::class.java,
                            "ledger"
                        )
                        val splLedgerCipherFactory = CipherFactoryUtil.getCipherSupportFactory(passPhrase)
                        McLog.d(
                            "LedgerDatabase", "Is creating encrypted ledger database: " +
                                    (splLedgerCipherFactory != null)
                        )
                        // A null factory leaves Room's default open helper in place, and a
                        // successful build still saves the flag as true.
                        if (splLedgerCipherFactory != null) {
                            builder.openHelperFactory(splLedgerCipherFactory)
                        }
                        try {
                            dbInstance = builder.build()
                            settings.transaction().putBoolean(IS_ENCRYPTED, true).apply()
                        } catch (e: Error) {
                            McLog.e("LedgerDatabase", "Room DataBase ERROR:$e")
                        } catch (e: Exception) {
                            McLog.e("LedgerDatabase", "Room DataBase Exception:$e")
                        }
                    }

                    // Fall back to an unencrypted database when the encrypted one could not be built
                    if (dbInstance == null) {
                        McLog.i(
                            "LedgerDatabase", "Creating ROOM Database without SPL Cipher"
                        )
                        val builder = Room.databaseBuilder(
                            context.applicationContext, LedgerDatabase::class.java, "ledger"
                        )
                        // This build has no try block, so a failure here propagates to the caller.
                        dbInstance = builder.build()
                        settings.transaction().putBoolean(IS_ENCRYPTED, false).apply()
                    }
                    instance = dbInstance
                }
                return dbInstance
            }
        }
    }
}
