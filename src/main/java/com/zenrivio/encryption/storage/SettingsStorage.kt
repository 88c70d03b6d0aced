package com.zenrivio.encryption.storage

/**
 * Generic Preferernecs interface serves as the interface for the
 * settings data access.
 *
 */

internal interface SettingsStorage : Storage {

	/**
	 * Listener for storage changes.
	 */
	interface OnStorageChangeListener {
		/**
		 * key identifies the changed data, and storage is the store it belongs to.
		 */
		fun onStorageChanged(storage: SettingsStorage?, key: String?)
	}

	/**
	 *  Bulk modification provider. Transaction instance can be gained from the
	 *  {@link SettingsStorage#transaction} function. The transaction instance contains
	 *  copied data from the settings storage that can be modified independently
	 *  from the main stored data. The changes can then be committed back to the
	 *  settings storage using {@link commit}.
	 *
	 *  The changes made in this instance does not affect storaged data until
	 *  changes are committed by either a {@link commit} or {@link apply} call.
	 *
	 *  BEWARE: Changes in the storage that occurred after this instance was
	 *  retrieved are not reflected in this instance. Therefore, calling
	 *  commit/apply can overwrite those changes.
	 */
	interface Transaction {
		/**
		 * To get reference of the settings storage this transaction
		 * is for, or null if non-associating transaction.
		 *
		 * @return Owner storage.
		 */
		fun owner(): SettingsStorage?
		/**
		 * Put data with key of boolean type to this transaction.
		 *
		 * @param key Key associated with the data
		 * @param value Data to put
		 * @return This transaction for call chaining
		 */
		fun putBoolean(key: String?, value: Boolean): Transaction

		/**
		 * Put data with key of floating point type to this transaction.
		 *
		 * @param key Key associated with the data
		 * @param value Data to put
		 * @return This transaction for call chaining
		 */
		fun putFloat(key: String?, value: Float): Transaction

		/**
		 * Put data with key of integer type to this transaction.
		 *
		 * @param key Key associated with the data
		 * @param value Data to put
		 * @return This transaction for call chaining
		 */
		fun putInt(key: String?, value: Int): Transaction

		/**
		 * Put data with key of long integer type to this transaction.
		 *
		 * @param key Key associated with the data
		 * @param value Data to put
		 * @return This transaction for call chaining
		 */
		fun putLong(key: String?, value: Long): Transaction

		/**
		 * Put data with key of string type to this transaction.
		 *
		 * @param key Key associated with the data
		 * @param value Data to put
		 * @return This transaction for call chaining
		 */
		fun putString(key: String?, value: String?): Transaction

		/**
		 * Put data with key of set type to this transaction.
		 *
		 * @param key Key associated with the data
		 * @param values Data to put
		 * @return This transaction for call chaining
		 */
		fun putStringSet(key: String?, values: Set<String?>?): Transaction

		/**
		 * Delete a single data from the stored settings storage. This
		 * function works the same as {@link SharedPreferences.Editor#remove}
		 *
		 * @param key Key of the data to delete
		 * @return This transaction for call chaining
		 */
		fun remove(key: String?): Transaction

		/**
		 * Delete all data in this storage. This function works the same
		 * as {@link SharedPreferences.Editor#clear}
		 *
		 * @return This transaction for call chaining
		 */
		fun clear(): Transaction?

		/**
		 * Apply all changes made to this transaction to the settings storage.
		 * This function works the same as {@link SharedPreferences.Editor#commit}.
		 *
		 * The actual change is done synchronously.
		 *
		 * @return True if commit succeeded, false otherwise
		 */
		fun commit(): Boolean

		/**
		 * Apply all changes made to this transaction to the settings storage.
		 * This function works the same as {@link SharedPreferences.Editor#apply}.
		 *
		 * The actual change is done asynchronously.
		 */
		fun apply()
	}

	/**
	 * Provide access to individual data of boolean type.
	 *
	 * @param key Name of the key associated with the data
	 * @param defValue Default value to return if data not found
	 * @return Data in boolean type or default value if transaction cannot get a value for the key
	 */
	fun getBoolean(key: String?, defValue: Boolean): Boolean

	/**
	 * Provide access to individual data of floating point type.
	 *
	 * @param key Name of the key associated with the data
	 * @param defValue Default value to return if data not found
	 * @return Data in floating point type or default value if transaction cannot get a value for the key
	 */
	fun getFloat(key: String?, defValue: Float): Float

	/**
	 * Provide access to individual data of integer type.
	 *
	 * @param key Name of the key associated with the data
	 * @param defValue Default value to return if data not found
	 * @return Data in integer type or default value if transaction cannot get a value for the key
	 */
	fun getInt(key: String?, defValue: Int): Int

	/**
	 * Provide access to individual data of long integer type.
	 *
	 * @param key Name of the key associated with the data
	 * @param defValue Default value to return if data not found
	 * @return Data in long integer type or default value if transaction cannot get a value for the key
	 */
	fun getLong(key: String?, defValue: Long): Long

	/**
	 * Provide access to individual data of string type.
	 *
	 * @param key Name of the key associated with the data
	 * @param defValue Default value to return if data not found
	 * @return Data in string type or default value if transaction cannot get a value for the key
	 */
	fun getString(key: String?, defValue: String?): String?

	/**
	 * Provide access to individual data of set type.
	 *
	 * @param key Name of the key associated with the data
	 * @param defValues Default value to return if data not found
	 * @return Data in set type or default value if transaction cannot get a value for the key
	 */
	fun getStringSet(key: String?, defValues: Set<String?>?): Set<String?>?

	/**
	 * To get dictionary of all stored data.
	 *
	 * @return All stored data in map
	 */
	val all: Map<String, *>?

	/**
	 * To register listener for settings storage changes. Whenever data
	 * in the settings storage changes, this instance will be called with
	 * the OnStorageChange interface provided.
	 *
	 * @param listener Listener to register
	 */
	fun registerOnStorageChangeListener(listener: OnStorageChangeListener?)

	/**
	 * Unregister a previously registered storage listener.
	 *
	 * @param listener Listener to unregister
	 * @see onStorageChangeListener
	 */
	fun unregisterOnStorageChangeListener(listener: OnStorageChangeListener?)

	/**
	 * Create a transaction for batch modification of this settings storage.
	 *
	 * @return Transaction instance
	 */
	fun transaction(): Transaction?

	/**
	 * Return true if data in the underlying settings storage. If no data exists
	 * for a particular key, the function returns false.
	 *
	 * @param key Key to look for
	 * @return True if data exist, false otherwise
	 */
	operator fun contains(key: String?): Boolean
}
