/*
 * Keeps the EULA version and URLs in encrypted preferences through the inherited getString and
 * setString. It also builds default URLs that carry the user's culture. Stored values read back as
 * empty strings until they are set, and the defaults are computed again on every read.
 */
package com.android.mcafee.activation.storage

import com.android.fw.storage.state.impl.StateManagerImpl
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.url.URLBuilder
import com.zenrivio.android.storage.EncryptedPreferencesSettings

class ModuleStateManagerImpl constructor(
    mSettingsStorage: EncryptedPreferencesSettings,
    val mUserInfoProvider: UserInfoProvider)
    : StateManagerImpl(mSettingsStorage),
    ModuleStateManager {

    /**
     * An empty input comes back unchanged. Any other URL gets the culture from mUserInfoProvider
     * applied through URLBuilder, and this happens on every call.
     */
    private fun localizeUrl(urlString: String) : String {
        return if (urlString.isNotEmpty()) {
            URLBuilder(urlString).setLocale(mUserInfoProvider.getCulture()).build()
        } else {
            urlString
        }
    }

    /**
     * This is a computed getter, so it calls localizeUrl again on each access instead of caching
     * the result.
     */
    override val defalutEulaLicenseUrl: String
        get() {

            return localizeUrl("https://www.vendor.example/legal?tab=licence&culture=<locale>")
        }
    override val defaultEulaPrivacyUrl: String
        get() {
            return localizeUrl("https://www.vendor.example/legal?tab=licence&culture=<locale>")
        }


    /**
     * Reading before anything has been stored under this key returns an empty string.
     */
    override var eulaLicenseURL: String
        get() = getString(AppStateManager.Config.EULA_LICENCE_URL.key, "")
        set(value) {
            setString(AppStateManager.Config.EULA_LICENCE_URL.key, value)
        }

    override var eulaPrivacyURL: String
        get() = getString(AppStateManager.Config.EULA_PRIVACY_URL.key, "")
        set(value) {
            setString(AppStateManager.Config.EULA_PRIVACY_URL.key, value)
        }


    /**
     * An unset version reads as an empty string, not as EULA_VERSION_DEFAULT.
     */
    override var eulaVersion: String
        get() = getString("eula_version", "")
        set(value) {
            setString("eula_version", value)
        }

    override val defaultEulaVersion: String
        get() {
            return EULA_VERSION_DEFAULT
        }


    companion object {
        const val EVENT_ID_CSP_TOKEN = "csptoken"
        const val EULA_VERSION_DEFAULT = "v1"
    }
}
