/*
 * Stores alert-center notifications and activities in a local Room database, syncs them with the
 * remote infrastructure service, and returns results through ApiCompletion callbacks. One shared
 * instance is handed out by getInstance. Its internal cursors, more-available flags and server
 * unread count are mutable state shared with any code given this instance, including the action
 * classes it builds. The add, get and delete entry points launch work on Dispatchers.Default and
 * return at once, so results arrive later on a background thread. Reads go through the returnGet
 * helpers, which first prune entries older than 30 days and then group and sort what remains
 * before reporting it.
 */
package com.pelvatix.neon.data.repository

import android.app.Application
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.data.room.AlertsActivityDao
import com.pelvatix.neon.data.room.AlertsActivityEntity
import com.pelvatix.neon.data.room.AlertsCenterDao
import com.pelvatix.neon.data.room.AlertsCenterDatabaseProvider
import com.pelvatix.neon.data.room.AlertsNotificationsEntity
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterDateType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterPriorityType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterRequestType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterServiceType
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertsNotifications
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.FilterType
import com.pelvatix.uafinfra.utils.CacheUtil
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * getInstance keeps one shared instance. A directly constructed instance would hold its own
 * cursors, flags and unread count.
 */
class AlertsCenterRepository(application: Application) {

    internal val TAG: String = AlertsCenterRepository::class.java.name
    internal val unifiedInfraServicesImpl: UnifiedInfraServicesImpl =
        UnifiedInfraServicesImpl.getInstance()
    internal val alertsCenterDao: AlertsCenterDao
    internal val alertsActivityDao: AlertsActivityDao

    companion object {
        @Volatile
        private var instance: AlertsCenterRepository? = null
        /**
         * Single listener slot called by updateServerUnreadCount. Each call to the two-argument
         * getInstance overwrites it, even when the instance already exists, and nothing in this
         * class clears it.
         */
        internal var COUNT_CHANGED: (() -> Unit)? = null

        fun getInstance(application: Application): AlertsCenterRepository {
            // Double-checked locking. The volatile read skips the lock once an instance exists,
            // and the second check inside synchronized stops two threads that both saw null from
            // creating two instances. The application passed on later calls is ignored.
            return instance ?: synchronized(this) {
                instance ?: AlertsCenterRepository(application).also {
                    instance = it
                }
            }
        }

        fun getInstance(application: Application, countChanged: () -> Unit): AlertsCenterRepository {
            COUNT_CHANGED = countChanged
            return getInstance(application)
        }
    }

    // Initialize DAOs
    init {
        // The DAOs are assigned here because they come from a database built from the
        // constructor's application, which is not available at declaration time.
        val db = AlertsCenterDatabaseProvider.getInstance(application)
        alertsCenterDao = db.alertsCenterDao()
        alertsActivityDao = db.alertsActivityDao()
    }

    //region Properties

    ///////////////////////////////////////////////////////////////////////////////////
    // properties
    ///////////////////////////////////////////////////////////////////////////////////

    internal var oldestId: String? = null
    internal var recentId: String? = null
    /**
     * Read by pullNotificationsFromServer to decide whether its callback may fire before paging
     * ends. It starts true, so the first page is not treated as the last.
     */
    internal var moreNotificationsAvailable: Boolean = true
    internal var moreActivitiesAvailable: Boolean = true
    /**
     * Server-reported unread count, added to the local unread count. Change it through
     * updateServerUnreadCount so that COUNT_CHANGED fires.
     */
    internal var remoteNotificationUnreadCount = 0

    fun getAlertsNotificationsCount(): Int {
        return alertsCenterDao.getNotificationsCount()
    }

    fun getUnreadAlertsNotificationsCount(): Int {
        // For example, 3 unread local rows plus a server count of 5 gives 8.
        return alertsCenterDao.getUnreadLocalAlertsNotificationsCount() + remoteNotificationUnreadCount
    }

    fun updateServerUnreadCount(count: Int) {
        // The listener fires only on a real change, so setting 5 twice notifies once. With no
        // listener set, the value still updates silently.
        if (remoteNotificationUnreadCount != count) {
            remoteNotificationUnreadCount = count
            COUNT_CHANGED?.invoke()
        }
    }

    fun isHaveAnyNotification(): Boolean {
        return alertsCenterDao.isHaveAnyNotification()
    }

    //endregion

    //region Notifications
    ///////////////////////////////////////////////////////////////////////////////////
    // Notifications
    ///////////////////////////////////////////////////////////////////////////////////
    /**
     * Use this method to create a local alert notifications such as push notifications
     *
     * @param actionId - action id to pass it to action
     * @param priorityType - priority type
     * @param serviceType - service type
     * @param body - body
     * @param type - type: usually type should match title name
     * @param title - title
     */
    fun addLocalNotification(
        title: String,
        type: String?,
        body: String?,
        serviceType: AlertCenterServiceType,
        priorityType: AlertCenterPriorityType,
        actionId: String
    ) {
        // Fire-and-forget: each call creates a new scope and does not keep it, so the insert
        // cannot be awaited or cancelled and this method returns before the row exists.
        CoroutineScope(Dispatchers.Default).launch {
            AddLocalNotificationAction(body, type, title, serviceType, priorityType, actionId, this@AlertsCenterRepository).run()
        }
    }

    /**
     * full alertNotifications sync
     *
     * @param deviceId - token
     * @param completion - callback
     */
    suspend fun getAlertsNotifications(
        deviceId: String,
        filterSelection: List<FilterType>,
        checkDeltaNotifications: Boolean,
        isNetworkAvailable: Boolean,
        isUnknownUser: Boolean,
        completion: (result: ApiCompletion) -> Unit
    ) {
        // Although this function is suspend, it returns as soon as the action is launched. The
        // outcome reaches completion later on a Default thread.
        CoroutineScope(Dispatchers.Default).launch {
            GetAlertsNotificationsAction(
                isUnknownUser,
                this@AlertsCenterRepository,
                filterSelection,
                completion,
                isNetworkAvailable,
                checkDeltaNotifications,
                deviceId
            ).run()
        }
    }

    /**
     * Pulls alert notifications from the server into the local db and reports the result through [function].
     */
    internal suspend fun pullNotificationsFromServer(
        deviceId: String,
        filterSelection: List<FilterType>,
        _forceToGetAllFromServer: Boolean,
        waitUntilGetTotalData: Boolean,
        onlyDeltaNotifications: Boolean,
        _completionCalled: Boolean,
        loopDetected: Boolean,
        function: (result: ApiCompletion) -> Unit
    ) {
        // These local copies let the success branch clear the force flag and record that the
        // callback fired, while the branch conditions below still read the original parameters.
        var forceToGetAllFromServer = _forceToGetAllFromServer
        var completionCalled = _completionCalled
        // A normal full pull pages backwards from oldestId. A delta pull asks only for items newer
        // than recentId. A forced pull sends neither. For example, force=false with delta=true
        // sends (null, recentId).
        val lastId = if (!forceToGetAllFromServer && !onlyDeltaNotifications) oldestId else null
        val latestId = if (!forceToGetAllFromServer && onlyDeltaNotifications) recentId else null
        Timber.tag(TAG).d(
            "loop getAlertsNotifications  force = $forceToGetAllFromServer completionCalled = $completionCalled lastID = $lastId  latestId = $latestId"
        )
        // Non-eligible customers stop here before any network call, and function is not invoked.
        if (!NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)) {
            return
        }
        unifiedInfraServicesImpl.getAlertsNotifications(deviceId, lastId, latestId) { result ->
            when (result) {
                is ApiCompletion.Success<*> -> {
                    // The success payload is cast unchecked to AlertsNotifications. Any other type
                    // throws ClassCastException inside this callback.
                    val notifications = result.data as AlertsNotifications
                    // A forced pull wipes stored remote notifications only after the server
                    // answers, so a failed request leaves the old rows in place.
                    if (_forceToGetAllFromServer) {
                        alertsCenterDao.deleteRemoteNotifications()
                        forceToGetAllFromServer = false
                    }
                    if (notifications.notifications.size > 0) {
                        val entities: MutableList<AlertsNotificationsEntity> = ArrayList()
                        for (details in notifications.notifications) {
                            // Nullable body, time and actionId are stored as empty strings. The
                            // two constant arguments are the same for every row mapped here.
                            entities.add(
                                AlertsNotificationsEntity(
                                    details.id,
                                    details.title,
                                    details.body ?: "",
                                    "",
                                    details.service,
                                    details.priority,
                                    details.isRead,
                                    details.time ?: "",
                                    details.actionId ?: "",
                                    true,
                                    details.timeStamp
                                )
                            )
                        }
                        // An empty page writes nothing but still passes through the completion
                        // check and the follow-up launch below.
                        alertsCenterDao.insertNotificationsList(entities)
                    }
                    // The callback fires at most once along this path: either when no more pages
                    // are flagged or when the caller does not want to wait for the full data. The
                    // flag is read before pullNotificationsSuccess handles this page.
                    if ((!completionCalled && !moreNotificationsAvailable) || (!completionCalled && !waitUntilGetTotalData)) {
                        returnGetAlertsNotifications(filterSelection, function)
                        completionCalled = true
                    }
                    // Flags are passed as fresh Ref.BooleanRef boxes holding the current values.
                    // Changes the callee makes to them are not seen by the local variables here.
                    CoroutineScope(Dispatchers.Default).launch {
                        pullNotificationsSuccess(
                            onlyDeltaNotifications,
                            notifications,
                            _forceToGetAllFromServer,
                            Ref.BooleanRef().apply { element = forceToGetAllFromServer },
                            waitUntilGetTotalData,
                            deviceId,
                            filterSelection,
                            Ref.BooleanRef().apply { element = completionCalled },
                            loopDetected,
                            function
                        )
                    }
                }

                is ApiCompletion.Error<*> -> {
                    // Only a non-forced pull with no loop detected goes to pullNotificationsError.
                    // Passing _completionCalled is equivalent to the local flag here, since only
                    // the success branch changes that flag.
                    if (!forceToGetAllFromServer && !loopDetected) {
                        CoroutineScope(Dispatchers.Default).launch {
                            pullNotificationsError(
                                Ref.BooleanRef().apply { element = forceToGetAllFromServer },
                                waitUntilGetTotalData,
                                onlyDeltaNotifications,
                                deviceId,
                                filterSelection,
                                _completionCalled,
                                function
                            )
                        }
                    } else {
                        // This is the terminal error path: the raw error goes to the caller, and
                        // the cache lock for GetAlertsNotifications is released.
                        function(result)
                        Timber.tag(TAG).d(
                            "Error getAlertsNotifications end force = $forceToGetAllFromServer waitUntilGetTotalData = $waitUntilGetTotalData onlyDelta = $onlyDeltaNotifications moreNotifications = $moreNotificationsAvailable"
                        )
                        CacheUtil.unlockCacheDataType(CacheUtil.DataTypes.GetAlertsNotifications)
                    }
                }
            }
        }
    }

    /**
     * updates Alerts based on the alertIds
     * @param alertIds - alert ids
     * @param requestType - which type of update should perform?
     * @param function - callback
     */
    suspend fun updateAlertsNotifications(
        deviceId: String,
        requestType: AlertCenterRequestType,
        alertIds: List<String>? = null, // full alertNotifications sync
        function: (result: ApiCompletion) -> Unit
    ) {

        // This list stays empty when no alertIds are given, so the bulk path sends the server an
        // empty id list.
        var remoteIdsList: List<String> = java.util.ArrayList()
        // For specific ids, only those belonging to remote rows are sent. For example, ids [a, b]
        // where only b is remote gives shouldPull true and sends [b]. With no ids, the server is
        // called only if getRemoveAlertsNotificationsCount is above zero. These queries run on the
        // caller's context before any launch.
        val shouldPull: Boolean =
            if (!alertIds.isNullOrEmpty()) { // specific alertNotifications sync
                remoteIdsList = alertsCenterDao.getRemoteNotificationIdsByIdsList(alertIds).toMutableList()
                remoteIdsList.isNotEmpty()
            } else alertsCenterDao.getRemoveAlertsNotificationsCount() > 0

        if (shouldPull) {
            CoroutineScope(Dispatchers.Default).launch {
                unifiedInfraServicesImpl.updateAlertsNotifications(
                    deviceId,
                    requestType,
                    remoteIdsList,
                ) {
                    // Local changes are applied only after the server accepts them. On error the
                    // callback receives the error and the local database is left unchanged.
                    if (it is ApiCompletion.Success<*>) {
                        returnUpdateAlertsNotifications(requestType, alertIds, function)
                    } else {
                        function(it)
                    }
                }
            }

        } else { // if all alertNotifications exists in local db eg. there is no remote alerts to fetch
            // When no ids are remote, the network is skipped and the local update runs directly.
            returnUpdateAlertsNotifications(requestType, alertNotifications = alertIds, function)
        }
    }

    /**
     * Delete remote notifications
     */
    suspend fun deleteAllRemoteAlertNotifications() {
        // Launched and not awaited, so the rows may still exist when this function returns.
        CoroutineScope(Dispatchers.Default).launch {
            alertsCenterDao.deleteRemoteNotifications()
        }
    } //endregion

    //region Activities
    ///////////////////////////////////////////////////////////////////////////////////
    // Activities
    ///////////////////////////////////////////////////////////////////////////////////
    /**
     * Use this method to create a local alert Activity
     *
     * @param title - the title of the activity
     * @param type - a category of title e.g. credit
     * @param body - title activity
     * @param serviceType - kind of services provide in alert center
     * @param actionId - action id is unique id
     */
    fun addLocalActivity(
        title: String? = "",
        type: String? = "",
        body: String? = "",
        serviceType: AlertCenterServiceType,
        actionId: String = ""
    ) {
        // The defaults let callers omit text fields, which then reach the action as empty strings.
        // Like the notification variant, this returns before the row is written.
        CoroutineScope(Dispatchers.Default).launch {
            AddLocalActivityAction(title, type, body, serviceType, actionId, this@AlertsCenterRepository).run()
        }
    }

    /**
     * fetch all activities from server and than insert into local DB
     *
     * @param deviceId - token
     * @param forceToGetFromServer - if true it reset all your alerts and pull from the servews
     * @param completion - callback
     */
    suspend fun getAlertsActivities(
        deviceId: String,
        forceToGetFromServer: Boolean,
        isNetworkAvailable: Boolean,
        isUnknownUser: Boolean,
        completion: (result: ApiCompletion) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            // Returns once the action is launched; completion is called later from the action.
            GetAlertsActivitiesAction(isUnknownUser, this@AlertsCenterRepository, completion, isNetworkAvailable, forceToGetFromServer, deviceId).run()
        }
    }

    /**
     * clear list of older activities from local db
     */
    private fun deleteOldActivities() {
        // The cutoff is 30 days before now, in epoch milliseconds. For example, a run on day 100
        // gives a cutoff at day 70. The DAO decides which rows fall before it.
        val twoMonthsAgo = Calendar.getInstance().apply {
            add(Calendar.DATE, -30)
        }.timeInMillis

        alertsActivityDao.deleteOldActivities(twoMonthsAgo)
    }

    //region All Clean Up
    ///////////////////////////////////////////////////////////////////////////////////

    /**
     * clear list of older notifications from local db
     */
    private fun deleteOldNotifications() {
        // Uses the same 30-day cutoff as the activity pruning, applied to notifications.
        val twoMonthsAgo = Calendar.getInstance().apply {
            add(Calendar.DATE, -30)
        }.timeInMillis

        alertsCenterDao.deleteOldNotifications(twoMonthsAgo)
    }


    //region return from local cache
    ///////////////////////////////////////////////////////////////////////////////////
    // return from local cache
    ///////////////////////////////////////////////////////////////////////////////////

    /**
     * return alert activities from local db
     *
     * @param function - callback
     */
    internal fun returnGetAlertsActivities(
        function: (result: ApiCompletion) -> Unit,
    ) {
        CoroutineScope( Dispatchers.Default).launch {
            // Pruning runs before the read in the same coroutine, so the read sees the table after
            // old rows were removed.
            deleteOldActivities()
            val allActivities: List<AlertsActivityEntity> = alertsActivityDao.getAllActivities()
            // Activities are grouped by each entity's getDate() value, and the (date, activities)
            // pairs are ordered by key, descending, using the key type's natural order. An empty
            // table yields an empty list, which is still reported as success.
            val groupedMap = allActivities.groupBy { it.getDate() }

            val data = groupedMap.toList().sortedByDescending { it.first }
            function(ApiCompletion.success(data))
        }
    }

    /**
     * return AlertNotifications from local db
     *
     * @param function - callback
     */
    internal fun returnGetAlertsNotifications(
        filterSelection: List<FilterType> = mutableListOf(AlertCenterDateType.DATE_ALL),
        function: (result: ApiCompletion) -> Unit,
    ) {
        CoroutineScope(Dispatchers.Default).launch{
            deleteOldNotifications()
            // The branch depends only on the type of the first filter. An empty list, or the
            // default [DATE_ALL], takes the else branch.
            val data = when (filterSelection.firstOrNull()) {
                is AlertCenterPriorityType -> {
                    // Because of type erasure this cast only checks that the value is a List. The
                    // fallback is therefore never used for a list, and elements after the first
                    // are not type-checked here.
                    val priorityTypes = filterSelection as? List<AlertCenterPriorityType>
                        ?: mutableListOf(AlertCenterPriorityType.PRIORITY_ALL)
                    // An ALL entry anywhere in the list overrides the other selections and loads
                    // every notification grouped by priority.
                    if (priorityTypes.contains(AlertCenterPriorityType.PRIORITY_ALL)) {
                        alertsCenterDao.getAllNotificationByPriorityTypes()
                    } else {
                        alertsCenterDao.getAllNotificationBySelectedPriorityTypes(priorityTypes)
                    }.toList().sortedByDescending { it.first }
                }

                is AlertCenterServiceType -> {
                    val serviceTypes = filterSelection as? List<AlertCenterServiceType>
                        ?: mutableListOf(AlertCenterServiceType.SERVICE_ALL)
                    if (serviceTypes.contains(AlertCenterServiceType.SERVICE_ALL)) {
                        alertsCenterDao.getAllNotificationByServiceTypes()
                    } else {
                        alertsCenterDao.getAllNotificationBySelectedServiceType(serviceTypes)
                    }.toList().sortedByDescending { it.first }
                }

                else -> {
                    // No date narrowing happens here. Any date-type or empty selection returns all
                    // notifications grouped by their date field, highest key first.
                    alertsCenterDao.getAllNotifications().groupBy { it.date }
                        .toList().sortedByDescending { it.first }
                }
            }

            // The payload is a list of key-to-list pairs in every branch, but the key type depends
            // on which branch ran.
            function(ApiCompletion.success(data as Any))
        }
    }

    /**
     * return AlertNotificationDetails from local db by id
     *
     * @param alertId - alert id
     * @param function - callback
     */
     suspend fun getAlertNotificationDetailsById(
        alertId: String, function: (result: ApiCompletion) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            // A missing id is reported as an error that includes the id, not as a success with
            // null.
            val data: AlertsNotificationsEntity? = alertsCenterDao.getNotificationById(alertId)
            if (data != null) {
                function(ApiCompletion.success(data as Any))
            } else {
                function(ApiCompletion.error("getAlertDetailsById alert not found by ID $alertId"))
            }
        }
    }


    //region UpdateAlertsNotification PrivateMethods
    ///////////////////////////////////////////////////////////////////////////////////
    // UpdateAlertsNotification PrivateMethods
    ///////////////////////////////////////////////////////////////////////////////////


    /**
     * Method will process operation of the alerts in local DB and later return all local DB notifications
     *
     * @param action - kind of operation need to perform
     * @param alertNotifications - lit of alert id's need to perform operation
     * @param function - callback
     */
    private fun returnUpdateAlertsNotifications(
        action: AlertCenterRequestType,
        alertNotifications: List<String>? = null,
        function: (result: ApiCompletion) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            // This resolves to the updateAlertsNotifications overload that takes the request type
            // first, not the deviceId-first method above, so it does not call the server again.
            updateAlertsNotifications(action, alertNotifications, function)
        }
    }

}
