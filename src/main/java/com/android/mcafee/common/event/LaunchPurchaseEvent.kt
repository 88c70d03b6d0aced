/*
 * Declares an event whose public constructor copies a trigger string, an Activity reference and
 * two flags into its data map. Both flags default to false.
 */
package com.android.mcafee.common.event

import android.app.Activity
import com.android.mcafee.eventsbus.Event
import java.lang.ref.WeakReference

class LaunchPurchaseEvent internal constructor() : Event() {
    constructor(
        trigger: String,
        activityRef: WeakReference<Activity>,
        shouldShowDashboardBottomSheet: Boolean = false,
        showAdvancedPlan: Boolean = false
    ) : this() {
        data["trigger"] = trigger
        // Only a weak reference is stored, so a receiver may find get() returning null once the
        // Activity is collected.
        data["activityRef"] = activityRef
        data["shouldShowDashboardBottomSheet"] =
            shouldShowDashboardBottomSheet
        data["showAdvancedPlan"] = showAdvancedPlan
    }

}
