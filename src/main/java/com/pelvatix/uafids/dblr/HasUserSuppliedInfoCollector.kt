/*
 * Records whether the SDK holds user-supplied info without forwarding anything downstream. It
 * implements FlowCollector only to receive SDK results, and it turns them into log lines and one
 * shared boolean on UAFPersonalDataCleanUpManagerImpl. Loading only logs. A success sets the flag
 * true, and any error, including user not found, sets it false. Each result overwrites the flag,
 * so once a flow ends the flag reflects the last result it emitted.
 */
package com.pelvatix.uafids.dblr

import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfo
import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfoError
import com.telteno.sdk.fssdk.SdkResult
import com.google.android.gms.internal.mlkit_vision_text_common.a_2
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class HasUserSuppliedInfoCollector(
    private val startTime: Long
) : FlowCollector<SdkResult<PersonalDataCleanupUserInfo, PersonalDataCleanupUserInfoError>> {

    /**
     * Unlike the other collectors here, this one holds no manager, so an error clears no cache.
     */
    override suspend fun emit(result: SdkResult<PersonalDataCleanupUserInfo, PersonalDataCleanupUserInfoError>) {
        when (result) {
            is SdkResult.Loading -> {
                Timber.tag(UAFPersonalDataCleanUpManagerImpl.TAG).d("hasUserSuppliedInfo -- Loading")
            }

            is SdkResult.Success -> {
                Timber.tag(UAFPersonalDataCleanUpManagerImpl.TAG).d("hasUserSuppliedInfo -- Success")
                // It logs the same message text as GetUserInfoCollector, under its own code.
                logInfo(
                    "4008",
                    "getUserInfo info=true"
                )

                // endTime is read after the info log, so the logged duration includes that call.
                val endTime = System.nanoTime()
                val builder = StringBuilder("hasUserSuppliedInfo getUserInfo() - duration ")
                Timber.tag(UAFPersonalDataCleanUpManagerImpl.TAG)
                    .d(a_2.m(TimeUnit.NANOSECONDS, endTime - startTime, builder, " ms"))

                UAFPersonalDataCleanUpManagerImpl._hasUserSuppliedInfo = true
            }

            is SdkResult.Error -> {
                Timber.tag(UAFPersonalDataCleanUpManagerImpl.TAG).d("hasUserSuppliedInfo -- Error")
                // A user that is not found is reported as info, not as an error.
                if (result.error is PersonalDataCleanupUserInfoError.UserNotFound) {
                    logInfo(
                        "4008",
                        "getUserInfo info=false"
                    )
                } else {
                    val message = StringAndPathUtils.appendErrorMessage(result, StringBuilder("getUserInfo "))
                    logError("4008", message)
                }

                UAFPersonalDataCleanUpManagerImpl._hasUserSuppliedInfo = false
            }
        }
    }
}
