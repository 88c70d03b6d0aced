/*
 * Stores the card detail list JSON, the last sync time and a synced-once flag through
 * StateManagerImpl over encrypted preferences. When no list has been stored, reads fall back to
 * the bundled dashboard_cards.json asset, which is held in memory after it is first read.
 */
package com.android.mcafee.ngm.msging.storage

import android.app.Application
import com.android.fw.storage.state.impl.StateManagerImpl
import com.zenrivio.android.storage.EncryptedPreferencesSettings
import java.io.BufferedReader

class ModuleStateManagerImpl(val application: Application, settingsStorage: EncryptedPreferencesSettings) : StateManagerImpl(settingsStorage), ModuleStateManager {

    companion object {
        private const val KEY_CARD_DETAIL_LIST = "card_detail_list"
        private const val KEY_LAST_SYNC_TIME = "last_sync_time"
        private const val KEY_IS_SYNCED_ONCE = "is_synced_once"
    }

    /*
      Default card list read from the bundled asset; kept in memory once a non-empty value is read.
     */

    private var cachedCardDetailList: String ?= null
    private fun loadDefaultCardDetailList():String {
        return if (!cachedCardDetailList.isNullOrEmpty()) {
            cachedCardDetailList!!
        } else {
            // Any failure opening or reading the asset yields an empty string.
            val jsonString:String= try {
                val inputStream = application.assets.open("dashboard_cards.json")
                inputStream.bufferedReader().use(BufferedReader::readText)
            } catch (ex: Exception) {
                ""
            }
            // An empty result is cached too, but the isNullOrEmpty check above makes the next call
            // try the asset again.
            cachedCardDetailList = jsonString
            cachedCardDetailList!!
        }
    }

    override fun getCardDetailListData(): String {
        // The default is computed before getString runs, so the asset is loaded on the first call
        // even when a stored list exists.
        return getString(KEY_CARD_DETAIL_LIST, getDefaultCardDetailListData())
    }

    override fun getDefaultCardDetailListData(): String {
            return loadDefaultCardDetailList()
    }

    override fun getLastSyncedTimeInMillis(): Long {
        // 0 is returned until a sync time has been saved.
        return getLong(KEY_LAST_SYNC_TIME, 0L)
    }

    override fun isSyncedAtleastOnce(): Boolean {
        return getBoolean(KEY_IS_SYNCED_ONCE, false)
    }

    override fun setCardDetailListData(value: String) {
        return setString(KEY_CARD_DETAIL_LIST, value)
    }

    override fun setLastSyncedTimeInMillis(value: Long) {
        return setLong(KEY_LAST_SYNC_TIME, value)
    }

    override fun setSyncedAtleastOnce(value: Boolean) {
        return setBoolean(KEY_IS_SYNCED_ONCE, value)
    }
}
