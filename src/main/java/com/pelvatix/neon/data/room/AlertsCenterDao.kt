/*
 * Room queries over the alerts_notifications table, which holds both remote and local
 * notifications, told apart by isRemote and tracked by isRead. Callers can read rows flat or
 * grouped into maps by service or priority, upsert rows, change read state in bulk, count unread
 * or remote rows, and prune by id, remote flag, age or all at once. Only the two id lookups at the
 * end are suspend functions; the rest block and need a background thread.
 */
package com.pelvatix.neon.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.MapInfo
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterPriorityType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterServiceType

@Dao
interface AlertsCenterDao {

    /**
     * MapInfo groups the returned rows by their serviceType column value, so only types present in
     * the table appear as keys, and each list is built in the query's ts DESC row order.
     */
    @Query("SELECT * FROM alerts_notifications ORDER BY ts DESC")
    @MapInfo(keyColumn = "serviceType")
    fun getAllNotificationByServiceTypes(): Map<AlertCenterServiceType, List<AlertsNotificationsEntity>>

    /**
     * Rows are filtered to the given priorities before grouping, so keys come only from that list,
     * and a requested priority with no rows is absent rather than mapped to an empty list.
     */
    @Query("SELECT * FROM alerts_notifications WHERE priorityType IN (:type) ORDER BY ts DESC")
    @MapInfo(keyColumn = "priorityType")
    fun getAllNotificationBySelectedPriorityTypes(type: List<@JvmSuppressWildcards AlertCenterPriorityType>): Map<AlertCenterPriorityType, List<AlertsNotificationsEntity>>

    @Query("SELECT * FROM alerts_notifications WHERE serviceType IN (:type) ORDER BY ts DESC")
    @MapInfo(keyColumn = "serviceType")
    fun getAllNotificationBySelectedServiceType(type: List<@JvmSuppressWildcards AlertCenterServiceType>): Map<AlertCenterServiceType, List<AlertsNotificationsEntity>>

    @Query("SELECT * FROM alerts_notifications ORDER BY ts DESC")
    @MapInfo(keyColumn = "priorityType")
    fun getAllNotificationByPriorityTypes(): Map<AlertCenterPriorityType, List<AlertsNotificationsEntity>>

    @Query("SELECT * FROM alerts_notifications ORDER BY ts DESC")
    fun getAllNotifications(): List<AlertsNotificationsEntity>

    @Query("SELECT * FROM alerts_notifications WHERE id IN (:ids)")
    fun getNotificationsByIdsList(ids: List<String>): List<AlertsNotificationsEntity>

    /**
     * Intersects the given ids with remote rows, so a local notification with a requested id is
     * skipped.
     */
    @Query("SELECT * FROM alerts_notifications WHERE  isRemote = 1 AND id IN (:ids)")
    fun getRemoteNotificationsByIdsList(ids: List<String>): List<AlertsNotificationsEntity>

    @Query("SELECT id FROM alerts_notifications WHERE  isRemote = 1 AND id IN (:ids)")
    fun getRemoteNotificationIdsByIdsList(ids: List<String>): List<String>

    /**
     * REPLACE overwrites any row with the same id, including its isRead value, so re-inserting a
     * notification resets its read state to whatever the new entity carries.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNotification(template: AlertsNotificationsEntity)

    /**
     * There is no WHERE clause, so this marks every row, remote and local alike.
     */
    @Query("UPDATE alerts_notifications SET isRead=:isRead")
    fun updateReadStateForAll(isRead : Boolean)

    @Query("UPDATE alerts_notifications SET isRead=:isRead WHERE id IN (:ids)")
    fun updateReadStateForNotifications(isRead : Boolean, ids : List<String>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNotificationsList(templates: List<AlertsNotificationsEntity>)

    @Query("SELECT * FROM alerts_notifications WHERE id = :id")
    fun getNotificationById(id: String): AlertsNotificationsEntity?

    @Query("DELETE FROM alerts_notifications WHERE id IN (:ids)")
    fun deleteNotifications(ids: List<String>)

    @Query("DELETE FROM alerts_notifications WHERE isRemote = 1")
    fun deleteRemoteNotifications()

    /**
     * The cutoff is inclusive, so a row stamped exactly at ts is removed.
     */
    @Query("DELETE FROM alerts_notifications WHERE ts <= :ts")
    fun deleteOldNotifications(ts: Long)

    @Query("DELETE FROM alerts_notifications")
    fun deleteAllNotifications()


    /**
     * EXISTS stops at the first row it finds, so this check stays cheaper than counting the whole
     * table.
     */
    @Query("SELECT EXISTS(SELECT * FROM alerts_notifications)")
    fun isHaveAnyNotification(): Boolean

    @Query("SELECT * FROM alerts_notifications ORDER BY ts DESC")
    fun getAllNotificationById(): List<AlertsNotificationsEntity>

    @Query("SELECT COUNT(*) FROM alerts_notifications")
    fun getNotificationsCount(): Int

    @Query("SELECT COUNT(*) FROM alerts_notifications WHERE isRemote = 1")
    fun getRemoveAlertsNotificationsCount(): Int

    @Query("SELECT COUNT(*) FROM alerts_notifications WHERE isRemote = 1 AND  id IN (:ids)")
    fun getRemoveAlertsNotificationsCountForIds( ids: List<String>): Int

    @Query("SELECT COUNT(*) FROM alerts_notifications WHERE isRead = 0")
    fun getUnreadAlertsNotificationsCount(): Int

    @Query("SELECT COUNT(*) FROM alerts_notifications WHERE isRead = 0 AND isRemote = 1")
    fun getUnreadRemoteAlertsNotificationsCount(): Int

    @Query("SELECT COUNT(*) FROM alerts_notifications WHERE isRead = 0 AND isRemote = 0")
    fun getUnreadLocalAlertsNotificationsCount(): Int

    /**
     * Gives the remote id with the largest ts, or null when there is no remote row.
     */
    @Query("SELECT id FROM alerts_notifications WHERE isRemote = 1 ORDER BY ts DESC LIMIT 1")
    suspend fun getRemoteMostRecentNotificationId(): String?

    @Query("SELECT id FROM alerts_notifications WHERE isRemote = 1 ORDER BY ts LIMIT 1")
    suspend fun getRemoteMostOldestNotificationId(): String?

}
