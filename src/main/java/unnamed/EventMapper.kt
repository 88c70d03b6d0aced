/*
 * Converts an analysis response into an AnalysisEvent that pairs the analysis id with a state
 * taken from the response status. Pending and in-progress statuses share the Pending state, and a
 * cancelled response becomes Cancelled. Only a completed response carries a result, built from the
 * analysis score, the confidence and per-item alert scores through the private helper below.
 */
package unnamed

import com.telteno.ucf.deepfakedetection.data.model.AccountBehaviorResult
import com.telteno.ucf.deepfakedetection.data.model.AccountBehaviorWarningInfo
import com.telteno.ucf.deepfakedetection.data.model.AlertTypeScores
import com.telteno.ucf.deepfakedetection.data.model.AnalysisEvent
import com.telteno.ucf.deepfakedetection.data.model.AnalysisResponse
import com.telteno.ucf.deepfakedetection.data.model.AnalysisState
import com.telteno.ucf.deepfakedetection.data.model.AnalysisStatus
import com.telteno.ucf.deepfakedetection.data.model.BehaviorAlert
import com.telteno.ucf.deepfakedetection.data.model.BehaviorAnalysis

fun AnalysisResponse.toEventResult(): AnalysisEvent {
    // The when is used as an expression with no else branch, so it must cover every AnalysisStatus
    // value to compile.
    return when (status) {
        AnalysisStatus.PENDING,
        AnalysisStatus.IN_PROGRESS -> {
            val accountBehaviorAlert = this.analysisId
            val data = AccountBehaviorWarningInfo(accountBehaviorAlert)
            val accountBehaviorWarning = AnalysisState.Pending
            AnalysisEvent(data, accountBehaviorWarning)
        }
        AnalysisStatus.COMPLETED -> {
            val accountBehaviorAlert = this.analysisId
            val data = AccountBehaviorWarningInfo(accountBehaviorAlert)
            // When analysis is null, the score and confidence default to 0.0 and the alerts to
            // null. A completed result therefore cannot show whether its scores were measured or
            // defaulted.
            val result = AccountBehaviorResult(
                accountBehaviorScore = this.analysis?.score() ?: 0.0,
                accountBehaviorConfidence = this.analysis?.confidence() ?: 0.0,
                accountBehaviorAlerts = this.analysis?.toDeviceList()
            )
            val accountBehaviorWarning = AnalysisState.Completed(result)
            AnalysisEvent(data, accountBehaviorWarning)
        }
        AnalysisStatus.CANCELLED -> {
            val data = AccountBehaviorWarningInfo(this.analysisId)
            val accountBehaviorWarning = AnalysisState.Cancelled
            AnalysisEvent(data, accountBehaviorWarning)
        }
    }
}

private fun BehaviorAnalysis.toDeviceList(): List<BehaviorAlert>? {
    // This returns null, not an empty list, when there is no behavior data.
    val dataList = this.behaviorData() ?: return null
    return dataList.map { behaviorData ->
        val alertTypes = behaviorData.alertTypes()
        val impersonated = alertTypes.impersonated().toFloat()
        val suspiciousLogin = alertTypes.suspiciousLogin().toFloat()
        val dataExploit = alertTypes.dataExploit().toFloat()
        val securityCompromised = alertTypes.securityCompromised().toFloat()
        // The arguments are positional, all of them Float, in the order suspiciousLogin,
        // impersonated, securityCompromised, dataExploit. This differs from the order in which
        // they are read above, so any change must keep them aligned with the constructor.
        BehaviorAlert(
            AlertTypeScores(
                suspiciousLogin,
                impersonated,
                securityCompromised,
                dataExploit
            ),
            behaviorData.imagePerception()
        )
    }
}
