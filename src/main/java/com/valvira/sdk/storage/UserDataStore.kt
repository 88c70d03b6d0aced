/*
 * Reads per-user LocalStorage entries whose keys start with the last username after TextDecoder
 * decodes it with "HEX".
 */
package com.valvira.sdk.storage

import android.content.Context
import com.valvira.sdk.encoding.TextDecoder

object UserDataStore {

    // Per-user entries are keyed with the decoded last username as prefix.
    @JvmStatic
    private fun decodedLastUsername(context: Context): String? {
        // When no username is stored, this returns null, so every per-user getter returns null.
        return LocalStorage.get(
            context,"lastUsername")?.let {
            TextDecoder.decode(it, "HEX")
        }
    }

    @JvmStatic
    fun lastUsername(context: Context): String? {
        // Returns the stored form, not decoded, unlike the per-user key prefix.
        return LocalStorage.get(context, "lastUsername")
    }

    fun offlineAuth(context: Context): String? {
        return decodedLastUsername(context)?.let {
            // For a decoded username user1 this reads user1-offlineAuth; entries saved under other
            // usernames stay stored but are not read.
            LocalStorage.get(
                context,"$it-offlineAuth")
        }
    }

    fun cryptoSalt(context: Context): String? {
        return decodedLastUsername(context)?.let {
            LocalStorage.get(
                context,"$it-cryptoSalt")
        }
    }

    fun userInfo(context: Context): String? {
        return decodedLastUsername(context)?.let {
            LocalStorage.get(
                context,"$it-userInfo")
        }
    }
}
