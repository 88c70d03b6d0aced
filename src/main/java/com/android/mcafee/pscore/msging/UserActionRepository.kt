package com.android.mcafee.pscore.msging

import androidx.lifecycle.LiveData

/** Upload of the user's protection actions to the protection score service (see UserActionRepositoryImpl). */
interface UserActionRepository {
    fun getLastUserActionSyncedTime(): Long
    fun isUserActionSyncedAtLeastOneTime(): Boolean
    fun uploadUserActions(): LiveData<ProtectionScoreSyncState>
}
