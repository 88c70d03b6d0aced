/*
 * Lifecycle events for a frustrating experience keyed by its internal id: detection with a type,
 * sync with an optional external id, and bug-report save.
 */
package com.instabug.library.frustratingexperience

internal sealed class FrustratingExperienceEvent {

    class Detected(
        val type: String,
        val internalId: Long
    ) : FrustratingExperienceEvent()

    class Synced(
        val internalId: Long,
        val externalId: String?
    ) : FrustratingExperienceEvent()

    class BugReportSaved(val internalId: Long) : FrustratingExperienceEvent()
}
