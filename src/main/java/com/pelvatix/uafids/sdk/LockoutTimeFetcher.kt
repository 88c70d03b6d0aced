/*
 * Reports how many whole minutes of the current lockout stage remain, using values stored in
 * shared preferences, and always completes with Success.
 */
package com.pelvatix.uafids.sdk

import android.content.Context
import com.pelvatix.uafids.storage.SharedPreferenceManager
import com.pelvatix.uafinfra.error.UnifiedInfraError

internal fun fetchLockoutTime(
    context: Context,
    completion: (UnifiedIdentitySecureResult<Int, UnifiedInfraError>) -> Unit,
) {
    val sharedPreferenceManager = SharedPreferenceManager(context)
    val currentLockoutStage = sharedPreferenceManager.currentLockoutStage
    val lockoutTimestamp: Long = sharedPreferenceManager.stageChangeTimeStamp
    // A stored timestamp of zero or less gives 0. Otherwise elapsed minutes are truncated, so a
    // 30-minute stage whose timestamp was 12.5 minutes ago gives 30 - 12 = 18.
    val lockoutTime = if (lockoutTimestamp > 0) {
        val currentTime = System.currentTimeMillis()
        val timeDiff = currentTime - lockoutTimestamp
        val elapsedMinutes = timeDiff / (1000 * 60)
        val remainingMinutes = currentLockoutStage.lockoutTime - elapsedMinutes
        remainingMinutes.toInt()
    } else {
        0
    }
    completion.invoke(UnifiedIdentitySecureResult.Success(lockoutTime))
}
