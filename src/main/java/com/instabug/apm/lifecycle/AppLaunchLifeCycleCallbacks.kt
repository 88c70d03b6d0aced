/*
 * Declares callbacks for tracking an app launch: activity create, start and resume each carry the
 * event's captured time, while the stop, launch-end and new-session callbacks carry none.
 */
package com.instabug.apm.lifecycle

import android.app.Activity
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.library.model.common.Session

internal interface AppLaunchLifeCycleCallbacks {
    fun onActivityCreated(
        activity: Activity,
        timeMetricCapture: EventTimeMetricCapture
    )

    fun onActivityStarted(
        activity: Activity,
        timeMetricCapture: EventTimeMetricCapture
    )

    fun onActivityResumed(
        activity: Activity,
        timeMetricCapture: EventTimeMetricCapture
    )

    fun onActivityStopped()

    fun endAppLaunch()

    fun onNewSessionStarted(session: Session)
}
