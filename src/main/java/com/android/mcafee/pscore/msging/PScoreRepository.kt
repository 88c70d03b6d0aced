/*
 * Contract for reading the cached protection score and for starting a server sync that reports its
 * progress.
 */
package com.android.mcafee.pscore.msging

import androidx.lifecycle.LiveData

interface PScoreRepository {
    fun getPScoreData(): String
    fun getLastSyncedTime(): Long
    fun syncGetPScore(): LiveData<ProtectionScoreSyncState>
    fun isSyncedAtLeastOneTime(): Boolean
}
