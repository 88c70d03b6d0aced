/*
 * Loads notifications for the given filters, either answering from storage or handing off to
 * repository.pullNotificationsFromServer. Unknown users and offline devices always get stored
 * data, and no cache lock is taken for them. In every other case the GetAlertsNotifications cache
 * type is locked first. The first filter and the repository flags then choose the path, and for a
 * server pull the stored oldest and newest ids decide whether the fetch is forced or delta-only.
 */
package com.pelvatix.neon.data.repository

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterDateType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.FilterType
import com.pelvatix.uafinfra.utils.CacheUtil
import timber.log.Timber

internal class GetAlertsNotificationsAction(
    private val isUnknownUser: Boolean,
    private val repository: AlertsCenterRepository,
    private val filterSelection: List<FilterType>,
    private val completion: (ApiCompletion) -> Unit,
    private val isNetworkAvailable: Boolean,
    private val checkDeltaNotifications: Boolean,
    private val deviceId: String?,
) {
    suspend fun run() {
        if (isUnknownUser) {
            repository.returnGetAlertsNotifications(
                filterSelection,
                completion,
            )
            return
        }
        if (!isNetworkAvailable) {
            repository.returnGetAlertsNotifications(
                filterSelection,
                completion,
            )
            return
        }
        // From here on, filterSelection must not be empty, because its first element is read. On
        // the storage branch below, this lock is released right after the local read.
        CacheUtil.lockCacheDataType(CacheUtil.DataTypes.GetAlertsNotifications)
        // && binds tighter than ||, so storage answers when a dated filter has no more
        // notifications to fetch, or when DATE_ALL is selected without a delta check. For example,
        // DATE_ALL with checkDeltaNotifications true goes to the server.
        if (!filterSelection[0].allKey.equals(AlertCenterDateType.DATE_ALL.keyValue) &&
            !repository.moreNotificationsAvailable ||
            filterSelection[0].allKey.equals(AlertCenterDateType.DATE_ALL.keyValue) &&
            !checkDeltaNotifications
        ) {
            repository.returnGetAlertsNotifications(
                filterSelection,
                completion,
            )
            CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAlertsNotifications)
        } else {
            var force = false
            val lastIDUT = repository.oldestId
            val latestIDUT = repository.recentId
            // If either boundary id is null or empty, the pull is forced.
            if (lastIDUT.isNullOrEmpty() || latestIDUT.isNullOrEmpty()) {
                force = true
            }
            val waitUntilGetTotalData = !filterSelection[0].allKey
                .equals(AlertCenterDateType.DATE_ALL.keyValue)
            // Delta-only is chosen just for DATE_ALL when both ids are known. For example,
            // DATE_ALL with oldestId null gives force true and onlyDelta false, and any dated
            // filter gives waitUntilGetTotalData true and onlyDelta false.
            var onlyDelta = false
            if (filterSelection[0].allKey.equals(AlertCenterDateType.DATE_ALL.keyValue)) {
                if (!force) {
                    onlyDelta = true
                }
            }
            // These log strings are built before each call, so the DAO id queries inside them run
            // on every server pull.
            Timber.tag(repository.TAG).d(
                "root getAlertsNotifications  force = $force" +
                    "  dbOldestId = " + repository.alertsCenterDao.getRemoteMostOldestNotificationId() +
                    "  latestId = " + repository.recentId +
                    " dbLatestId = " + repository.alertsCenterDao.getRemoteMostRecentNotificationId() +
                    " waitUntilGetTotalData = " + waitUntilGetTotalData +
                    " onlyDelta = " + onlyDelta,

            )
            Timber.tag(repository.TAG).d(
                "root getAlertsNotifications  force = $force" +
                    "  lastID = " + repository.oldestId +
                    "  latestId = " + repository.recentId +
                    " dbTopId = " + repository.alertsCenterDao.getRemoteMostRecentNotificationId() +
                    " waitUntilGetTotalData = " + waitUntilGetTotalData +
                    " onlyDelta = " + onlyDelta,
            )
            Timber.tag(repository.TAG).d(
                "root getAlertsNotifications  force = $force" +
                    " waitUntilGetTotalData = " + waitUntilGetTotalData +
                    " onlyDelta = " + onlyDelta,
            )

            repository.pullNotificationsFromServer(
                deviceId ?: "",
                filterSelection,
                force,
                waitUntilGetTotalData,
                onlyDelta,
                false,
                false,
                completion,
            )
        }
    }
}
