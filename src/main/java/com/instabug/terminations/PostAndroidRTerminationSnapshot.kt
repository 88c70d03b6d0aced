package com.instabug.terminations

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.instabug.commons.utils.isProcessInForeground

/**
 * Post-Android R termination snapshot (API 30+). Tracks the app's foreground state as a rolling
 * timeline of up to 10 entries, along with the composite session id.
 */
@RequiresApi(Build.VERSION_CODES.R)
data class PostAndroidRTerminationSnapshot(
    val foregroundTimeline: List<Boolean>,
    override val sessionCompositeId: String?,
) : TerminationSnapshot {

    object Factory {

        /**
         * The timeline and the session id both carry over from oldSnapshot. When it is null, the
         * timeline starts with the current foreground state alone.
         */
        operator fun invoke(ctx: Context, oldSnapshot: PostAndroidRTerminationSnapshot?) = PostAndroidRTerminationSnapshot(
            foregroundTimeline = getUpdatedTimeline(
                ctx.isProcessInForeground(),
                oldSnapshot,
            ),
            sessionCompositeId = TerminationSnapshot.getCompositeSessionId(oldSnapshot),
        )

        /**
         * Copies the old snapshot's timeline, appends the most recent state, trims it to at most
         * 10 entries, and returns the result as an immutable list. Without an old snapshot the
         * timeline starts with the current state only.
         */
        private fun getUpdatedTimeline(
            currentIsInForegroundState: Boolean,
            oldSnapshot: PostAndroidRTerminationSnapshot?,
        ): List<Boolean> = oldSnapshot?.foregroundTimeline
            ?.toMutableList()
            ?.apply { add(currentIsInForegroundState) }
            ?.let {
                // Adding one entry to a timeline already at 10 gives 11, so dropping only the
                // first element restores the cap. Example: 10 old entries plus the current state
                // make 11, and subList(1, 11) keeps the newest 10. A longer stored timeline would
                // only shrink by one per update.
                if (it.size > 10) {
                    // subList is a view over the mutable copy; the toList() that follows turns it
                    // into an independent list.
                    it.subList(1, it.size)
                } else {
                    it
                }
            }
            ?.toList()
            ?: listOf(currentIsInForegroundState)
    }
}
