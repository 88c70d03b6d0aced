/*
 * Gathers the stored online and offline access and refresh tokens and the long-term sign-in flag.
 * It joins them into one text block, puts that on the system clipboard and confirms with a toast.
 * Before any of that, it checks a DataStore flag and stops with a prompt toast if the flag is not
 * true. Both toasts go through runOnUiThread, so they appear on the UI thread whichever thread the
 * suspend invoke runs on.
 */
package com.pelvatix.neon.debug.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.keystore.KeystoreHelper
import kotlinx.coroutines.CoroutineScope

class CopyL2TokensSuspendLambda(
    private val dataStore: LocalDataStore,
    private val activity: DebugMenuActivity,
) {
    private companion object {
        fun showFirstCompleteAuthToast(activity: DebugMenuActivity) {
            Toast
                .makeText(
                    activity.applicationContext,
                    "First complete L2 auth and KMSI screen options.",
                    Toast.LENGTH_SHORT
                )
                .show()
        }

        fun showTokensCopiedToast(activity: DebugMenuActivity) {
            Toast
                .makeText(
                    activity.applicationContext,
                    "L2 tokens copied to clipboard.",
                    Toast.LENGTH_SHORT
                )
                .show()
        }
    }

    suspend fun invoke(scope: CoroutineScope) {
        // A null or false result both count as not shown, so only an explicit true lets the copy
        // go ahead.
        val kmsiShown = dataStore.getBoolean("IS_KMSI_SCREEN_SHOWN") == true

        if (!kmsiShown) {
            activity.runOnUiThread(
                Runnable { showFirstCompleteAuthToast(activity) }
            )
            return
        }

        // Each token is decrypted by its key name and interpolated exactly as returned, with no
        // check on its value.
        val keystoreHelper = KeystoreHelper.getInstance()

        // The header line is a fixed literal, not read from the installed package.
        val version = "App version - 7.14.0-2"

        val onlineAccessToken = keystoreHelper.decryptAndGetString("TPD_ONLINE_ACCESS_TOKEN")
        val onlineAccessTokenText = "TpdOnlineAccessTokenValue - $onlineAccessToken"

        val onlineRefreshToken = keystoreHelper.decryptAndGetString("TPD_ONLINE_REFRESH_TOKEN")
        val onlineRefreshTokenText = "TpdOnlineRefreshTokenValue - $onlineRefreshToken"

        val offlineAccessToken = keystoreHelper.decryptAndGetString("TPD_OFFLINE_ACCESS_TOKEN")
        val offlineAccessTokenText = "TpdOfflineAccessTokenValue - $offlineAccessToken"

        val offlineRefreshToken = keystoreHelper.decryptAndGetString("TPD_OFFLINE_REFRESH_TOKEN")
        val offlineRefreshTokenText = "TpdOfflineRefreshTokenValue - $offlineRefreshToken"

        // Unlike the earlier check, this flag is printed raw, so a missing value shows up as null
        // in the copied text.
        val longTermSignInStatus = dataStore.getBoolean("IS_LONG_TERM_SIGN_IN_ENABLED")
        val longTermSignInStatusText = "LongTermSignInStatusValue - $longTermSignInStatus"

        // Three newlines put two blank lines between each of the six entries.
        val allTokens = listOf(
            version,
            onlineAccessTokenText,
            onlineRefreshTokenText,
            offlineAccessTokenText,
            offlineRefreshTokenText,
            longTermSignInStatusText
        ).joinToString("\n\n\n")

        val clipboard =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        clipboard.setPrimaryClip(
            ClipData.newPlainText(
                "L2 tokens",
                allTokens
            )
        )

        activity.runOnUiThread(
            Runnable {
                showTokensCopiedToast(activity)
            }
        )
    }
}
