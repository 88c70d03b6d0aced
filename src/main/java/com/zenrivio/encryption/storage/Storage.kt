package com.zenrivio.encryption.storage

import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Generic interface that provides access to storage which stores data in
 * a specific format. A storage object stores object of particular type (i.e.
 * String, number, etc.) with a specific key used to access that data.
 *
 */

internal interface Storage {

	/**
	 * Gets the group name for this storage.
	 *
	 * @return Storage group name
	 */
	val name: String?

	/**
	 * Check whether this storage provider is controlling the storage it
	 * implements.
	 *
	 * @return True if self-managed storage, false otherwise.
	 */
	val isSelfManaged: Boolean

	/**
	 * Reset the settings for this particular settings storage to the
	 * factory default settings.
	 */
	fun reset()

	/**
	 * Check whether this storage can be backed up and restored using the
	 * {@link backup} and {@link restore} functions. Some storages does not
	 * allow read/write access in their entirety to avoid potential data
	 * overwrite or corruption. For example, Android Sqlite Database can be
	 * deleted entirely by itself or by other process.
	 *
	 * For those case we opt for not having backup/restore functionality.
	 *
	 * @return True if the storage can be backed up/restored, false otherwise.
	 */
	val isBackupable: Boolean

	/**
	 * Backups this settings data to byte format. The format used must be
	 * universally restorable, both across process boundary(i.e. from one
	 * application to another) and across architectural boundary (i.e. from
	 * one processor type to another)
	 *
	 * @param out ObjectOutputStream to write the data into
	 * @throws IOException
	 */
	@Throws(IOException::class)
	fun backup(out: ObjectOutputStream?)

	/**
	 * Restores data from a backup into the settings data currently being used.
	 *
	 * @param input ObjectInputStream to read the data from
	 * @param version Version of the read data to restore from
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	@Throws(IOException::class, ClassNotFoundException::class)
	fun restore(input: ObjectInputStream?, version: Int)

	/**
	 * Upgrade the settings data from the a specific version to a newer or the
	 * latest version, to make it compatible with newer version of the
	 * application that uses the settings.
	 *
	 * @param oldVersion Version of the data to upgrade from
	 * @param newVersion Version of the data to newer version
	 */
	fun upgrade(oldVersion: Int, newVersion: Int)
}
