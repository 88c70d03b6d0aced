package unnamed

import com.telteno.ucf.deepfakedetection.a.e.ScoreLabel
import com.telteno.ucf.pedestal.core.telemetry.PedestalClient
import java.util.concurrent.ConcurrentLinkedQueue

/** The telemetry events of deepfake scans. */
sealed class ScanTelemetryEvent(val name: String) {
    class SummaryRequest : ScanTelemetryEvent("dd_get_quota_event")
    class RemoteScan : ScanTelemetryEvent("dd_analyze_remote_image_event")
    class LocalScan : ScanTelemetryEvent("dd_analyze_local_image_event")
    class ScanCompleted(val label: ScoreLabel, val score: Double) : ScanTelemetryEvent("dd_analysis_complete_event")
}

/** Why a tracked request failed. */
data class FailureReason(val reason: String)

/** One tracked outcome: the event's name, whether it succeeded and, if not, why. */
data class TelemetryRecord(
    val name: String,
    val success: Boolean,
    val reason: String? = null,
    val time: Long = System.currentTimeMillis(),
)

/** The tracked outcomes that wait to be uploaded, oldest first. */
class TelemetryStorage {
    private val records = ConcurrentLinkedQueue<TelemetryRecord>()

    fun add(record: TelemetryRecord) {
        records.add(record)
    }

    /** Removes and returns every stored record. */
    fun drain(): List<TelemetryRecord> {
        val drained = ArrayList<TelemetryRecord>()
        while (true) drained.add(records.poll() ?: break)
        return drained
    }

    fun size(): Int = records.size
}

/** Records the outcomes of deepfake scans in [storage]. */
class AnalysisEventListener(private val storage: TelemetryStorage) : PedestalClient {
    override fun trackSuccess(event: Any) {
        storage.add(TelemetryRecord(nameOf(event), success = true))
    }

    override fun trackFailure(event: Any, reason: Any) {
        storage.add(TelemetryRecord(nameOf(event), success = false, reason = (reason as? FailureReason)?.reason ?: reason.toString()))
    }

    private fun nameOf(event: Any): String = (event as? ScanTelemetryEvent)?.name ?: event.toString()
}
