package com.zenrivio.identity.data.repository

import android.content.Context
import android.content.SharedPreferences
import com.zenrivio.sdk.dws.vault.VaultService

/**
 * The monitored e-mail addresses and their vault public ids, as the vault last listed them (kept in
 * the identity screens' own preferences; VaultViewModel saves them).
 */
class EmailAssetRepository(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Replaces the stored list by the given address → public id pairs. */
    fun saveAssets(assets: Map<String, String>) {
        val editor = prefs.edit().clear()
        for ((email, publicId) in assets) {
            editor.putString(email, publicId)
        }
        editor.apply()
    }

    /**
     * The listed addresses as vault assets (e-mail, monitored; the vault lists only enrolled, i.e.
     * owner-verified, addresses).
     */
    fun getAssets(): List<VaultService.AssetResponse> =
        prefs.all.mapNotNull { (email, publicId) ->
            (publicId as? String)?.let {
                VaultService.AssetResponse(
                    VaultService.AssetMetaResponse(
                        VaultService.AssetMeta(VaultService.AssetType.EMAIL, VaultService.DWSMonitor.ENABLED, true), "", ""),
                    null, email, it)
            }
        }

    /** True when the vault listed the address. */
    fun isEmailInAssetList(email: String): Boolean = prefs.contains(email)

    /** The public id of the monitored address, or null when the vault did not list it. */
    fun findPublicId(email: String): String? = prefs.getString(email, null)

    /** Forgets the listed addresses (the vault could not be read). */
    fun clearAssets() {
        prefs.edit().clear().apply()
    }

    /** The address of the vault asset with this public id, or null. */
    fun getEmailAddress(publicId: String?): String? =
        prefs.all.entries.firstOrNull { it.value == publicId }?.key

    companion object {
        private const val PREFS_NAME = "identity_email_assets"
    }
}
