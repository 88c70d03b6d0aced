package com.instabug.library.percentagefeatures

import android.content.SharedPreferences
import com.instabug.library.internal.sharedpreferences.ReadWriteStrategyPreferenceProperty.ReadWriteStrategy

/**
 * A strategy for reading and writing a property of type [PercentageFeature?]
 * to and from a [SharedPreferences]. You can look up [ReadWriteStrategy] for
 * more information on read/write strategies.
 *
 * @see [ReadWriteStrategy]
 */
internal class PercentageFeatureStrategy : ReadWriteStrategy<PercentageFeature?> {
	override fun SharedPreferences.get(key: String, defaultValue: PercentageFeature?): PercentageFeature? {

		var feature = defaultValue

		// A stored string replaces the default entirely; the default is returned only when the key
		// is absent.
		getString(key, null)?.let {
			feature = PercentageFeature()
			feature.fromJson(it)
		}
		return feature
	}

	override fun SharedPreferences.Editor.put(key: String, value: PercentageFeature?): SharedPreferences.Editor {
		// A null feature writes a null string, which clears the stored value.
		putString(key, value?.toJson())
		return this
	}
}
