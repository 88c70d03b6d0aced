/*
 * Persists a few settings in one private SharedPreferences file: three booleans, one string and
 * one string set, each under its own key. Each save opens an editor, writes one key and calls
 * apply(), which updates the in-memory copy at once and writes to disk in the background, so a get
 * right after a save already sees the new value. Getters fall back to false, an empty string or an
 * empty set when a key was never written.
 */
package com.pelvatix.uafdgs.prefs

import android.content.Context
import android.content.SharedPreferences

class SharedPrefs(context: Context) {

    private val UAF_DGS_WRAPPER_PREFS = "uafDgsWrapperPrefs"
    private val IS_VPN_ENABLED = "isVpnEnabled"
    private val IS_SITE_ADVISOR_ENABLED = "isSiteAdvisorEnabled"
    private val SAVE_UNPROTECTED_PACKAGE_NAME = "saveUnProtectedPackageName"
    private val REAL_TIME_SCAN = "realTimeScan"

    private val SAVE_AUTO_CONNECT_SETTINGS = "saveAutoConnectSettings"

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private val sharedPrefs: SharedPreferences =
        context.getSharedPreferences(UAF_DGS_WRAPPER_PREFS, Context.MODE_PRIVATE)

    fun saveIsVpnEnabled(isVpnEnabled: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(IS_VPN_ENABLED, isVpnEnabled)
        editor.apply()
    }

    fun getIsVpnEnabled(): Boolean {
        return sharedPrefs.getBoolean(IS_VPN_ENABLED, false)
    }

    fun saveAutoConnectSettings(saveAutoConnectSettings: String) {
        val editor = sharedPrefs.edit()
        editor.putString(SAVE_AUTO_CONNECT_SETTINGS, saveAutoConnectSettings)
        editor.apply()
    }

    fun getAutoConnectSettings(): String? {
        return sharedPrefs.getString(SAVE_AUTO_CONNECT_SETTINGS, "")
    }

    fun saveIsSiteAdvisorEnabled(isSiteAdvisorEnabled: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(IS_SITE_ADVISOR_ENABLED, isSiteAdvisorEnabled)
        editor.apply()
    }

    fun getIsSiteAdvisorEnabled(): Boolean {
        return sharedPrefs.getBoolean(IS_SITE_ADVISOR_ENABLED, false)
    }

    /**
     * A null set removes the key, so the getter then returns its empty default.
     */
    fun saveUnProtectedPackageName(unProtectedPackageName: Set<String>?) {
        val editor = sharedPrefs.edit()
        editor.putStringSet(SAVE_UNPROTECTED_PACKAGE_NAME, unProtectedPackageName)
        editor.apply()
    }

    fun getUnProtectedPackageName(): Set<String>? {
        return sharedPrefs.getStringSet(SAVE_UNPROTECTED_PACKAGE_NAME, emptySet())
    }

    fun saveRealTimeScan(realTimeScan: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(REAL_TIME_SCAN, realTimeScan)
        editor.apply()
    }

    fun getRealTimeScan(): Boolean {
        return sharedPrefs.getBoolean(REAL_TIME_SCAN, false)
    }
}
