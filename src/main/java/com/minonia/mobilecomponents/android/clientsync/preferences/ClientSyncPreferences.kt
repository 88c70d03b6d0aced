/*
 * Exposes a single preference value, the lcid, as a non-null string.
 */
package com.minonia.mobilecomponents.android.clientsync.preferences

interface ClientSyncPreferences {

    fun getLcid(): String

}
