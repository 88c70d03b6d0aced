/*
 * Processes one successful page of notifications by updating the unread total and the
 * more-available flag, refreshing recentId and oldestId from the DAO, then either requesting the
 * next page or releasing the cache lock. Follow-up pages are requested with force and onlyDelta
 * set to false, while completionCalled and loopDetected carry over. The GetAlertsNotifications
 * cache lock is unlocked only when no more notifications are available.
 */
package com.pelvatix.neon.data.repository

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertsNotifications
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.FilterType
import com.pelvatix.uafinfra.utils.CacheUtil
import kotlin.jvm.internal.Ref
import timber.log.Timber

internal suspend fun AlertsCenterRepository.pullNotificationsSuccess(
    onlyDeltaNotifications: Boolean,
    data: AlertsNotifications,
    forceToGetAllFromServer: Boolean,
    forceToGetAllFromServerRef: Ref.BooleanRef,
    waitUntilGetTotalData: Boolean,
    deviceId: String,
    filterSelection: List<@JvmSuppressWildcards FilterType>,
    completionCalled: Ref.BooleanRef,
    loopDetected: Boolean,
    completion: (ApiCompletion) -> Unit
)
{
    // A delta pull that returns zero notifications leaves the previous unread count and
    // more-available flag untouched.
    if ((onlyDeltaNotifications == false) || (data.notifications.size > 0)) {
        remoteNotificationUnreadCount = data.totalUnreadCount
        moreNotificationsAvailable = data.moreNotificationsAvailable
    }
    // recentId is refreshed on delta or forced pulls, and oldestId only on full pulls.
    if ((onlyDeltaNotifications == true) || (forceToGetAllFromServer == true))
        recentId = alertsCenterDao.getRemoteMostRecentNotificationId()
    if (onlyDeltaNotifications == false)
        oldestId = alertsCenterDao.getRemoteMostOldestNotificationId()
    // This reads the stored flag, so after an empty delta pull the earlier page's value decides
    // the branch.
    if (moreNotificationsAvailable == true) {
        Timber.tag(TAG)
            .d(
                "Success getAlertsNotifications calling force = ${forceToGetAllFromServerRef.element} waitUntilGetTotalData = $waitUntilGetTotalData onlyDelta = $onlyDeltaNotifications moreNotifications = $moreNotificationsAvailable"
            )
        // Arguments: deviceId, filterSelection, force, waitUntilGetTotalData, onlyDelta, completionCalled, loopDetected, completion
        pullNotificationsFromServer(
            deviceId,
            filterSelection,
            false,
            waitUntilGetTotalData,
            false,
            completionCalled.element,
            loopDetected,
            completion
        )
    } else {
        Timber.tag(TAG)
            .d(
                "Success getAlertsNotifications end force = ${forceToGetAllFromServerRef.element} waitUntilGetTotalData = $waitUntilGetTotalData onlyDelta = $onlyDeltaNotifications moreNotifications = $moreNotificationsAvailable"
            )
        CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAlertsNotifications)
    }
}
