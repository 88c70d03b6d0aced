package com.zenrivio.encryption.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * Stores encryption related flags in shared preferences.
 *
 * @suppress
 */
object SharedPrefSettings {
	/**
	 * The key is stored in the separate "encryption_pref" file, not in any PreferencesSettings
	 * file.
	 */
	private const val ALGORITHM_UPGRADED = "algo_upgraded"

	private fun getPreferences(context: Context): SharedPreferences {
		// Opened on each call, and the platform caches the instance by file name.
		return context.getSharedPreferences("encryption_pref", Context.MODE_PRIVATE)
	}

	/**
	 * Returns if algorithm is upgraded.
	 * @param context Context instance.
	 * @return True if algorithm upgraded, false otherwise.
	 */
	fun isAlgorithmUpgraded(context: Context): Boolean {
		// Absent means the algorithm is not upgraded yet.
		return getPreferences(context).getBoolean(ALGORITHM_UPGRADED, false)
	}

	/**
	 * Sets if algorithm is upgraded or not.
	 * @param context Context instance.
	 * @param isUpgraded Boolean flag to set/reset algorithm upgrade status.
	 */
	fun setAlgorithmUpgraded(context: Context, isUpgraded: Boolean) {
		// A synchronous commit makes the flag durable before the call returns, and the result of
		// the commit is ignored.
		getPreferences(context).edit().putBoolean(ALGORITHM_UPGRADED, isUpgraded).commit()
	}
}
