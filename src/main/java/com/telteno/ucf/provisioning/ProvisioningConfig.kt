package com.telteno.ucf.provisioning

import android.content.Context
import android.content.SharedPreferences

/**
 * What provisioning keeps on the device: the features last granted and when they were checked.
 * [reset] forgets it all, e.g. when the user signs out.
 */
class ProvisioningConfig(private val preferences: SharedPreferences) {
    constructor(context: Context) : this(context.getSharedPreferences("provisioning_config", Context.MODE_PRIVATE))

    var lastCheckedAt: Long
        get() = preferences.getLong(KEY_LAST_CHECKED, 0L)
        set(value) = preferences.edit().putLong(KEY_LAST_CHECKED, value).apply()

    var grantedFeatures: Set<String>
        get() = preferences.getStringSet(KEY_FEATURES, emptySet()).orEmpty()
        set(value) = preferences.edit().putStringSet(KEY_FEATURES, value).apply()

    fun reset() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val KEY_LAST_CHECKED = "last_checked_at"
        const val KEY_FEATURES = "granted_features"
    }
}
