/*
 * Calls the subscription profile setter, then fetches user preferences for this activity, one
 * after the other.
 */
package com.pelvatix.neon.data

import com.pelvatix.neon.commands.clientparams.neon.SubscriptionsFunctions
import com.pelvatix.neon.ui.activities.NeonMainActivity

suspend fun NeonMainActivity.updateNeonUserSubs() {
    SubscriptionsFunctions().setSubscriptionLocalyticsProfile()
    NeonUser.fetchUserPreferences(this)
}
