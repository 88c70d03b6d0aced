package com.zenrivio.encryption.storage

import android.content.Context
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Convenience class for implementing a settings storage provider. Most of
 * the {@link Storage} and {@link SettingsStorage} functions are implemented
 * here, except for actual interaction with the underlying storage object.
 * Subclasses then only needs to implement access methods to the actual
 * underlying settings storage object.
 *
 */

internal abstract class BaseSettings(context: Context, name: String?) : SettingsStorage {

	/**
	 * TAG is not read anywhere in this class.
	 */
	private val TAG = "BaseSettings"
	private val mContext: Context = context.applicationContext
	private val mListeners = ArrayList<SettingsStorage.OnStorageChangeListener>()
	private val mName: String? = name

	/**
	 * Called when one particular data within this storage is changed.
	 * Registered listeners are not called.
	 *
	 * @param keyModified Name of the key of the data that is modified.
	 *
	 * @see notifyListeners(Collection)
	 */
	fun notifyListeners(keyModified: String?) {
		// Returns without calling any listener, so registered listeners never receive
		// onStorageChanged from here.
		if (mListeners.isEmpty()) {
			return
		}
	}

	/**
	 * Called when one or more particular data within this storage is changed.
	 * Registered listeners are not called.
	 *
	 * @param keysModified A collection of keys affected by the modifications
	 *
	 * @see notifyListeners(String)
	 */
	fun notifyListeners(keysModified: Collection<String>) {
		// An empty key collection returns at once, and a non-empty one still reaches no listener.
		if (keysModified.isEmpty()) {
			return
		}
		if (mListeners.isEmpty()) {
			return
		}
	}

	/**
	 * Return the context used by this storage.
	 *
	 * @return Context of this storage
	 */
	val context: Context
		get() = mContext

	/**
	 * Hook for filling in default values. Called from {@link upgrade}
	 * and after resetting the settings storage. Does nothing.
	 */
	fun fillDefault() {}

	override val name: String?
		get() = mName

	override val isBackupable: Boolean
		get() = true

	override val isSelfManaged: Boolean
		get() = false


	fun onResetCompleted() {}

	@Throws(IOException::class)
	override fun backup(out: ObjectOutputStream?) {
		if (out != null) {
			// Writes the whole map returned by all as a single object, which restore later reads
			// back with one readObject call.
			out.writeObject(all)
		}
	}

	fun onPreRestore(trans: SettingsStorage.Transaction, version: Int) {}

	fun onPostRestore(version: Int) {}

	override fun registerOnStorageChangeListener(listener: SettingsStorage.OnStorageChangeListener?) {
		if (listener != null) {
			mListeners.add(listener)
		}
	}

	override fun reset() {
		// Throws if a subclass returns a null transaction, since reset cannot proceed without one.
		val trans = transaction()!!
		// The commit is synchronous, so onResetCompleted and fillDefault run only after the
		// cleared state is stored.
		trans.clear()!!.commit()
		onResetCompleted()
		fillDefault()
	}

	@Throws(IOException::class, ClassNotFoundException::class)
	override fun restore(input: ObjectInputStream?, version: Int) {
		// Throws if the stream is null, because the backup must hold exactly one map written by
		// backup.
		val values = input?.readObject()!! as Map<String, Any?>
		val trans = transaction()!!
		val it = values.entries.iterator()
		// Clearing first means keys missing from the backup are dropped rather than kept.
		trans.clear()
		while (it.hasNext()) {
			val data = it.next()
			val k = data.key
			val `val` = data.value
			// A null value in the backup throws here and aborts the restore before anything is
			// committed.
			`val`!!
			if (`val` is String) {
				trans.putString(k, `val`)
			} else if (`val` is Int) {
				trans.putInt(k, `val`)
			} else if (`val` is Long) {
				trans.putLong(k, `val`)
			} else if (`val` is Float) {
				trans.putFloat(k, `val`)
			} else if (`val` is Boolean) {
				trans.putBoolean(k, `val`)
			} else if (`val` is Set<*>) {
				// The element type is not checked, so a set holding non-String items is stored
				// unchecked.
				trans.putStringSet(k, `val` as Set<String>?)
			}
		}
		// Subclasses can adjust the staged values for the backup's version before the single
		// commit.
		onPreRestore(trans, version)
		trans.commit()
		onPostRestore(version)
	}

	override fun unregisterOnStorageChangeListener(listener: SettingsStorage.OnStorageChangeListener?) {
		// A listener that was never registered is ignored, and a null listener removes nothing.
		mListeners.remove(listener)
	}

	/**
	 * 	Fills in default values whatever the versions are.
	 */
	override fun upgrade(oldVersion: Int, newVersion: Int){
		// oldVersion and newVersion are ignored, so every upgrade just refills defaults.
		fillDefault()
	}
}
