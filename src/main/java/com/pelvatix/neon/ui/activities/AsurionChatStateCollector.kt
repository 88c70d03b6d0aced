/*
 * Reacts to each chat-state emission by recording on the activity whether chat is active,
 * refreshing the floating button when the current fragment is an AtomicBaseFragment, and
 * dispatching a refresh action for the security_help page on the UI thread.
 */
package com.pelvatix.neon.ui.activities

import com.pelvatix.fintech.atomic.models.actions.FTUpdatePagesActionModel
import com.pelvatix.fintech.atomic.ui.fragments.AtomicBaseFragment
import com.pelvatix.neon.ui.fragments.AsurionFragment
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import kotlinx.coroutines.flow.FlowCollector

class AsurionChatStateCollector(
    private val activity: NeonMainActivity,
) : FlowCollector<StateFlowManager.AsurionChatState?> {
    override suspend fun emit(value: StateFlowManager.AsurionChatState?) {
        // Every emission, including null, overwrites the activity's flag with this result.
        activity.isAsurionChatActive = AsurionFragment.handleChatIndicatorStatus(value, activity)
        val currentFragment = activity.currentFragment
        if (currentFragment is AtomicBaseFragment) {
            currentFragment.updateFAB()
        }
        FTUpdatePagesActionModel().apply {
            actionType = "ftRefreshPages"
            pages = listOf("security_help")
        }.executeActionOnUiThread(activity)
    }
}
