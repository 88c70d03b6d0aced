/*
 * Holds shared event channels for screens, top notifications, post actions, bottom navigation,
 * network logs and failure analytics. Callers reach them through companion properties. Each
 * property asks getInstance(null) for the holder instance and returns one of its private fields,
 * so those fields are never touched directly.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import android.content.Context
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.utils.SingletonHolder
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel
import java.util.Queue

/**
 * Private so construction goes through SingletonHolder via ::ScreeData; the context may be null,
 * which is what every getter below passes.
 */
class ScreeData private constructor(context: Context?) {

    private val screenModel = SingleLiveEvent<ScreenCallback>()

    /**
     * A whole Queue travels as one event value, so an observer receives every queued notification
     * together.
     */
    private val topNotification = SingleLiveEvent<Queue<TopNotificationContainerModel>>()

    private val ftTopNotification = SingleLiveEvent<FTTopNotificationContainerModel>()
    private val postAction = SingleLiveEvent<ActionModel>()

    private val bottomNavLD = SingleLiveEvent<TabBarAtomModel>()
    private val networkLogs = SingleLiveEvent<String>()
    private val failureAnalyticsData = SingleLiveEvent<Map<String, Any>>()

    companion object : SingletonHolder<ScreeData, Context?>(::ScreeData) {

        val screenModel: SingleLiveEvent<ScreenCallback>
            get() {
                return getInstance(null).screenModel
            }

        val topNotification: SingleLiveEvent<Queue<TopNotificationContainerModel>>
            get() {
                return getInstance(null).topNotification
            }

        val fTTopNotification: SingleLiveEvent<FTTopNotificationContainerModel>
            get() {
                return getInstance(null).ftTopNotification
            }


        val postAction: SingleLiveEvent<ActionModel>
            get() {
                return getInstance(null).postAction
            }

        val bottomNavLD: SingleLiveEvent<TabBarAtomModel>
            get() {
                return getInstance(null).bottomNavLD
            }

        val networkLogsLD: SingleLiveEvent<String>
            get() = getInstance(null).networkLogs

        val failureAnalyticsData: SingleLiveEvent<Map<String, Any>>
            get() = getInstance(null).failureAnalyticsData

        // Kept on the companion itself rather than on the held instance, so getInstance plays no
        // part in it.
        var fabProvided: Boolean = false
    }
}
