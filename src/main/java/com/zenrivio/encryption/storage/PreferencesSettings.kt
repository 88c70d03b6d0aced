/*
 * Adapts an Android SharedPreferences file to the SettingsStorage contract. Each typed getter
 * reads the preferences directly. When the stored value has a different type, the getter falls
 * back to parsing it as a string. Writes go through SharedPreferencesTransaction, which wraps one
 * Editor, and they take effect only on commit or apply. Construction registers the instance as a
 * preference-change listener, and each changed key is forwarded to the inherited notifyListeners.
 */
package com.zenrivio.encryption.storage

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet

/**
 * Convenience class for implementing a settings storage provider to
 * handle standard Android SharedPreferences.
 *
 */

internal open class PreferencesSettings(
	context: Context,
	name: String,
	sharedPreferences: SharedPreferences
) :
	BaseSettings(context, name),
	SharedPreferences.OnSharedPreferenceChangeListener
{
	lateinit var mSharedPreferences: SharedPreferences

	// Builds from XML attributes, using the un-namespaced "name" attribute as the preferences file
	// name.
	constructor(context: Context, attrs: AttributeSet) :
			this(context, attrs.getAttributeValue(null, "name"))

	// Opens the private preferences file whose name matches the storage name.
	constructor(context: Context, name: String) :
			this(context, name, context.getSharedPreferences(name, Context.MODE_PRIVATE))

	// The init block runs for every constructor, since each secondary constructor delegates to the
	// primary one, so every instance is registered as a listener.
	init {
		mSharedPreferences = sharedPreferences
		mSharedPreferences.registerOnSharedPreferenceChangeListener(this)
	}

	override fun contains(key: String?): Boolean {
		return mSharedPreferences.contains(key);
	}

	// Unregisters the change listener when the garbage collector finalizes this object.
	fun finalize() {
		mSharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
	}

	override val all: Map<String, *>
		get() = mSharedPreferences.all


	override fun getBoolean(key: String?, defValue: Boolean): Boolean {
		try {
			return mSharedPreferences.getBoolean(key, defValue)
		} catch (e: ClassCastException) {
			// The value is stored under another type, so it is read as text: "true" in any letter
			// case gives true, and any other text gives false, per Boolean.parseBoolean.
			val s = mSharedPreferences.getString(key, defValue.toString())
			s!!
			return java.lang.Boolean.parseBoolean(s)
		}
	}


	override fun getFloat(key: String?, defValue: Float): Float {
		try {
			return mSharedPreferences.getFloat(key, defValue)
		} catch (e: ClassCastException) {
			try {
				val s = mSharedPreferences.getString(key, defValue.toString())
				s!!
				return java.lang.Float.parseFloat(s)
			} catch (e: Exception) {
				return defValue
			}
		}
	}


	override fun getInt(key: String?, defValue: Int): Int {
		try {
			return mSharedPreferences.getInt(key, defValue)
		} catch (e: ClassCastException) {
			// Parses a string-stored number, so "42" gives 42; unparsable text or a non-string
			// value returns defValue.
			try {
				val s = mSharedPreferences.getString(key, defValue.toString())
				return Integer.parseInt(s)
			} catch (e: Exception) {
				return defValue
			}
		}
	}


	override fun getLong(key: String?, defValue: Long): Long {
		try {
			return mSharedPreferences.getLong(key, defValue)
		} catch (e: ClassCastException) {
			try {
				val s = mSharedPreferences.getString(key, defValue.toString())
				s!!
				return java.lang.Long.parseLong(s)
			} catch (e: Exception) {
				return defValue
			}
		}
	}


	override fun getString(key: String?, defValue: String?): String? {
		try {
			return mSharedPreferences.getString(key, defValue )
		} catch (e: ClassCastException) {
			// Turns whatever is stored into its text form, so a stored Int 5 comes back as "5".
			return java.lang.String.valueOf(mSharedPreferences.all[key])
		}
	}


	override fun getStringSet(key: String?, defValues: Set<String?>?): Set<String?>? {
		try {
			return mSharedPreferences.getStringSet(key, defValues)
		} catch (e: ClassCastException) {
			// A value of another type yields defValues rather than an exception.
			return defValues
		}
	}

	// Each call makes a fresh editor, so two transactions do not see each other's pending changes.
	override fun transaction(): SettingsStorage.Transaction {
		val edit = mSharedPreferences.edit()
		return SharedPreferencesTransaction(edit)
	}

	override fun onSharedPreferenceChanged(
		sharedPreferences:
		SharedPreferences?,
		key: String?
	) {
		notifyListeners(key)
	}

	// Forwards each call to the wrapped editor and returns itself so puts can be chained; owner()
	// reports null.
	class SharedPreferencesTransaction(editor: SharedPreferences.Editor) : SettingsStorage.Transaction {
		private val mEditor: SharedPreferences.Editor = editor

		override fun apply() {
			mEditor.apply()
		}

		override fun clear(): SettingsStorage.Transaction {
			mEditor.clear()
			return this
		}

		override fun commit(): Boolean {
			return mEditor.commit()
		}

		override fun owner(): SettingsStorage? {
			return null
		}

		override fun putBoolean(key: String?, value: Boolean): SettingsStorage.Transaction {
			mEditor.putBoolean(key, value)
			return this
		}

		override fun putFloat(key: String?, value: Float): SettingsStorage.Transaction {
			mEditor.putFloat(key, value)
			return this
		}

		override fun putInt(key: String?, value: Int): SettingsStorage.Transaction {
			mEditor.putInt(key, value)
			return this
		}

		override fun putLong(key: String?, value: Long): SettingsStorage.Transaction {
			mEditor.putLong(key, value)
			return this
		}

		override fun putString(key: String?, value: String?): SettingsStorage.Transaction {
			mEditor.putString(key, value)
			return this
		}

		override fun putStringSet(key: String?, values: Set<String?>?): SettingsStorage.Transaction {
			mEditor.putStringSet(key, values)
			return this
		}

		override fun remove(key: String?): SettingsStorage.Transaction {
			mEditor.remove(key)
			return this
		}
	}
}
