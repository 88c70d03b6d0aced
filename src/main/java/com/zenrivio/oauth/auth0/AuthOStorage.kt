/*
 * Adapts the Auth0 Storage interface to AppStateManager. Reads go through AppStateManager's typed
 * getters, and writes and removals go through mSettingsStorage, each committing its own single-key
 * transaction. Nulls never reach storage.
 */
package com.zenrivio.oauth.auth0

import com.android.mcafee.storage.AppStateManager
import com.auth0.android.authentication.storage.Storage
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthOStorage @Inject constructor(val appStateManager: AppStateManager) :Storage{

    override fun remove(name: String) {
        appStateManager.mSettingsStorage.transaction().remove(name).commit()
    }

    /**
     * Each retrieve call passes a typed default (false, 0, 0L or "") to the getter, so these reads
     * are not built to return null.
     */
    override fun retrieveBoolean(name: String): Boolean? {
        return appStateManager.getBoolean(name, false)
    }

    override fun retrieveInteger(name: String): Int? {
        return appStateManager.getInt(name, 0)
    }

    override fun retrieveLong(name: String): Long? {
        return appStateManager.getLong(name, 0L)
    }

    override fun retrieveString(name: String): String? {
        return appStateManager.getString(name, "")
    }

    /**
     * A null value is stored as that type's default, so storing null and later reading it gives
     * back false, 0, 0L or "", not null.
     */
    override fun store(name: String, value: Boolean?) {
        appStateManager.mSettingsStorage.transaction().putBoolean(name, value ?: false).commit()
    }

    override fun store(name: String, value: Int?) {
        appStateManager.mSettingsStorage.transaction().putInt(name, value ?: 0).commit()
    }

    override fun store(name: String, value: Long?) {
        appStateManager.mSettingsStorage.transaction().putLong(name, value ?: 0L).commit()
    }

    override fun store(name: String, value: String?) {
        appStateManager.mSettingsStorage.transaction().putString(name, value ?: "").commit()
    }
}
