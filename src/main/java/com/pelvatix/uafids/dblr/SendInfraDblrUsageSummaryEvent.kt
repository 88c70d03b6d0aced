/*
 * Builds and posts a usage-summary feed event on a background coroutine, listing which personal
 * data fields were added or removed. Whether user info is present decides both the field list and
 * the event kind, and the result of the feed update is only logged, never returned to the caller.
 */
package com.pelvatix.uafids.dblr

import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupUserInfo
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.events.EventDBLROpenedSummary
import com.pelvatix.uafinfra.tpdApis.model.events.PwmDBLREvent
import com.pelvatix.uafinfra.tpdApis.model.events.PwmPersonalDataList
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import com.pelvatix.uafinfra.tpdApis.utils.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

// Reports the changed personal data fields without making the caller wait for the feed update
internal fun UAFPersonalDataCleanUpManagerImpl.sendInfraDblrUsageSummaryEvent(userInfo: UAFPersonalDataCleanupUserInfo?) {
    // A new scope is created on each call and its Job is not kept, so callers can neither await
    // nor cancel the update; failures show up only in the completion log.
    CoroutineScope(Dispatchers.IO).launch {
        // Example: user info with phone "555" gives nine fields ending in PHONE_NUMBER, while a
        // null or empty phone gives only the eight fixed fields.
        val listOfUserInfosChanged: List<PwmPersonalDataList> = if (userInfo != null) {
            mutableListOf(
                PwmPersonalDataList.FIRST_NAME,
                PwmPersonalDataList.LAST_NAME,
                PwmPersonalDataList.EMAIL,
                PwmPersonalDataList.ADDRESS,
                PwmPersonalDataList.CITY,
                PwmPersonalDataList.STATE,
                PwmPersonalDataList.ZIP_CODE,
                PwmPersonalDataList.COUNTRY
            ).apply {
                if (!userInfo.phoneNumber.isNullOrEmpty()) {
                    add(PwmPersonalDataList.PHONE_NUMBER)
                }
            }
        } else {
            // With no user info, every enum value is reported, paired with the REMOVED event
            // below.
            PwmPersonalDataList.values().toList()
        }
        // The event always marks the feature as opened in the app and stamps it with the current
        // time.
        infra.updateFeeds(
            deviceId = UnifiedIdentitySecureImpl.DEVICE_ID,
            modelMatcher = UpdateFeedType.EVENT_DBLR_OPENED_SUMMARY,
            model = EventDBLROpenedSummary(
                dblrOpenedInApp = true,
                dblrOpenedTime = Utils.currentTimestamp,
                dblrEvent = if (userInfo != null) PwmDBLREvent.ADDED else PwmDBLREvent.REMOVED,
                dblrDataList = listOfUserInfosChanged
            ),
            completion = { completion: ApiCompletion ->
                when (completion) {
                    is ApiCompletion.Success<*> -> {
                        // Both outcomes are only logged, at debug and error level; neither one
                        // leads to a retry.
                        Timber.tag(UAFPersonalDataCleanUpManagerImpl.TAG)
                            .d("${UpdateFeedType.EVENT_PWM_FEATURE_USAGE_SUMMARY.value} dblr - ${completion.data}")
                    }
                    is ApiCompletion.Error<*> -> {
                        Timber.tag(UAFPersonalDataCleanUpManagerImpl.TAG)
                            .e("${UpdateFeedType.EVENT_PWM_FEATURE_USAGE_SUMMARY.value} dblr - ${completion.error}")
                    }
                }
            }
        )
    }
}
