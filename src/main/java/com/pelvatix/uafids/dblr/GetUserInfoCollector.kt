/*
 * Turns SDK user-info results into the app's result type and forwards each one to the wrapped
 * downstream collector. Loading passes straight through. A success logs only the elapsed time and
 * the fact that info exists, then converts the data and stores it in the manager's shared
 * user-info field before emitting it. Every error clears the manager's cache and is emitted as a
 * mapped failure; a missing user changes only the log level. startTime must come from
 * System.nanoTime, because the duration is taken against a fresh nanoTime reading.
 */
package com.pelvatix.uafids.dblr

import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfo
import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfoError
import com.telteno.sdk.fssdk.SdkResult
import com.google.android.gms.internal.mlkit_vision_text_common.a_2
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupUserInfoError
import com.pelvatix.uafids.dblr.error.getUnifiedIdentitySecureError
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupUserInfo
import com.pelvatix.uafids.dblr.model.convertToUAFPersonalDataCleanupUserInfo
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class GetUserInfoCollector(
    private val collector: FlowCollector<UnifiedIdentitySecureResult<UAFPersonalDataCleanupUserInfo, UAFPersonalDataCleanupUserInfoError>>,
    private val startTime: Long,
    private val manager: UAFPersonalDataCleanUpManagerImpl
) : FlowCollector<SdkResult<PersonalDataCleanupUserInfo, PersonalDataCleanupUserInfoError>> {

    override suspend fun emit(result: SdkResult<PersonalDataCleanupUserInfo, PersonalDataCleanupUserInfoError>) {
        when (result) {
            is SdkResult.Loading -> {
                collector.emit(UnifiedIdentitySecureResult.loading())
            }

            is SdkResult.Success -> {
                val tree = Timber.tag(UAFPersonalDataCleanUpManagerImpl.TAG)
                val builder = StringBuilder("getUserInfo() - duration ")
                // The timing goes only to the debug tree, and the info log carries no user data,
                // unlike the status collectors, which append the raw SDK result.
                tree.d(a_2.m(TimeUnit.NANOSECONDS, System.nanoTime() - startTime, builder, " ms"))
                logInfo(
                    "4002",
                    "getUserInfo info=true"
                )

                val userInfo = result.data.convertToUAFPersonalDataCleanupUserInfo()
                // Every success overwrites the shared field, with no scan check like the status
                // collectors have, and the write comes before the downstream emit.
                UAFPersonalDataCleanUpManagerImpl._personalDataCleanupUserInfo = userInfo

                collector.emit(
                    UnifiedIdentitySecureResult.Success(
                        userInfo
                    )
                )
            }

            is SdkResult.Error -> {
                // A user that is not found is reported as info, not as an error.
                if (result.error is PersonalDataCleanupUserInfoError.UserNotFound) {
                    logInfo(
                        "4002",
                        "getUserInfo info=false"
                    )
                } else {
                    val message = StringAndPathUtils.appendErrorMessage(result, StringBuilder("getUserInfo "))
                    logError("4002", message)
                }

                // A user-not-found error also lands here, so it clears the cache and reaches
                // downstream as a failure, the same as any other error.
                manager.clearCache()
                collector.emit(UnifiedIdentitySecureResult.failure(result.error.getUnifiedIdentitySecureError()))
            }
        }
    }
}
