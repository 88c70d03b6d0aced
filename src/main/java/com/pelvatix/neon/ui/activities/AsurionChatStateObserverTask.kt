/*
 * Suspends while collecting the activity's chat-state flow, handing each emission to a new
 * AsurionChatStateCollector.
 */
package com.pelvatix.neon.ui.activities

class AsurionChatStateObserverTask(
    private val activity: NeonMainActivity,
) {
    suspend operator fun invoke() {
        activity.unifiedDigitalSecureImpl.asurionChatState.collect(
            AsurionChatStateCollector(
                activity = activity,
            )
        )
    }
}
