/*
 * Declares the app's Room database over three entity tables and hands out one shared instance,
 * built on first request from the application context. getInstance returns the cached instance or
 * falls through to the synchronized initialize, which builds the database with the 1-to-2
 * migration registered.
 */
package com.zenrivio.safewifi.ui.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDao
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiItems
import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupDao
import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupItems

@Database(
	entities = [WifiItems::class, WifiSetupItems::class, TrustedWifiItems::class],
	version = 2,
	exportSchema = false
)
abstract class WifiDatabase : RoomDatabase() {
	abstract fun wifiDao() : WifiDao
	abstract fun wifiSetupDao() : WifiSetupDao
	abstract fun trustedWifiDao() : TrustedWifiDao

	companion object {

		/**
		 * Upgrades version 1 to version 2 by creating trusted_wifi_items with the same non-null
		 * columns as TrustedWifiItems. IF NOT EXISTS keeps it from failing when the table already
		 * exists.
		 */
		private val MIGRATION_1_2 = object : Migration(1, 2) {
			override fun migrate(database: SupportSQLiteDatabase) {
				database.execSQL("CREATE TABLE IF NOT EXISTS trusted_wifi_items (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,  bssid TEXT NOT NULL, ssid TEXT NOT NULL, nick_name TEXT NOT NULL, type INTEGER NOT NULL)")
			}
		}

		/**
		 * getInstance reads this without a lock; it is only assigned inside the synchronized
		 * initialize.
		 */
		private var instance: WifiDatabase? = null

		fun getInstance(context: Context): WifiDatabase {
			return instance ?: initialize(context)
		}

		/**
		 * Because this is synchronized and re-reads instance, two threads that both see null in
		 * getInstance still get one shared database.
		 */
		@Synchronized
		internal fun initialize(context: Context) : WifiDatabase {
			var database = instance
			if (database == null) {
				database = Room.databaseBuilder(
					context.applicationContext,
					WifiDatabase::class.java,
					DB_NAME
				).addMigrations(MIGRATION_1_2).build()
			}

			instance = database
			return database
		}

		const val DB_NAME = "wifi_ui"
	}
}
