// Stand-in for the vault SDK (com.sdk), which is not published.
package com.sdk.vault

import android.content.Context

/** Entry points of the vault SDK. */
object VaultSdk {
    private const val PREFERENCES = "vault_sdk"

    /** Deletes what the SDK keeps on the device. */
    fun clearData(context: Context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
