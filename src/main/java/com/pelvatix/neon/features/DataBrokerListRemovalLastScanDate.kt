package com.pelvatix.neon.features

import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupStatus
import java.time.ZonedDateTime
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Reads the last scan start date of a data broker cleanup status for DataBrokerListRemoval.getLastScanDate.
 */
internal object DataBrokerListRemovalLastScanDate {
    /** Stores the status's last scan start date in [result]; a date that fails to parse clears it to null. */
    @Suppress("UNCHECKED_CAST")
    fun applyLastScanDate(result: Ref.ObjectRef<*>, status: UAFPersonalDataCleanupStatus) {
        (result as Ref.ObjectRef<Date?>).element = try {
            Date(
                ZonedDateTime.parse(status.lastScanStartedDate)
                    .toInstant()
                    .toEpochMilli()
            )
        } catch (e: Exception) {
            null
        }
    }
}
