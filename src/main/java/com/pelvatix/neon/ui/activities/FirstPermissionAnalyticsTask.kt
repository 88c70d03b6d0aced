/*
 * Sends the first_permission_allowed analytics event only while the stored flag is not true, then
 * sets the flag so later calls skip it.
 */
package com.pelvatix.neon.ui.activities

import com.pelvatix.fintech.atomic.datastore.LocalDataStore

class FirstPermissionAnalyticsTask(
    private val store: LocalDataStore,
    private val activity: NeonMainActivity,
) {
    suspend operator fun invoke() {
        // A missing (null) flag counts as not sent.
        if (store.getBoolean("IS_SENT_FIRST_PHONE_PERMISSION") != true) {
            activity.sendActionAnalyticsEvent(
                mutableMapOf(
                    "name" to "first_permission_allowed"
                )
            )
            store.setBoolean("IS_SENT_FIRST_PHONE_PERMISSION", true)
        }
    }
}
