/*
 * Turns a finished model into a map from analytics attribute names to string values. Counts and
 * size come from the model's range methods, so media models give bucket labels while the other
 * subclasses give NA. State, trigger and connection are copied as they are.
 */
package com.bridato.syncdrive.android.model.util.sync.analytics

import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BackupCompleteAnalyticsAttributeProvider @Inject constructor() {

    fun getBackupAnalyticsAttributes(model: BackupCompleteAttributeModel): Map<String, String> {
        val attr = HashMap<String, String>()
        attr["Backup Size"] = model.getBackupSizeInRange()
        // Uses end minus start time, so call this after completion has set backupEndTime.
        attr["Time"] = model.getBackupTimeInMins()
        attr["Number of Documents"] = model.getDocumentCountInRange()
        attr["Number of Music Files"] = model.getMusicCountInRange()
        attr["Number of Photos"] = model.getPictureCountInRange()
        attr["Number of Videos"] = model.getVideoCountInRange()
        attr["Number of Objects Succeeded"] = model.getSucceededFilesCountInRange()
        attr["Number of Objects Failed"] = model.getFailedFilesCountInRange()
        attr["State"] = model.state
        attr["Trigger"] = model.trigger
        attr["Connection Type"] = model.networkConnectivity
        attr["Error"] = model.errorCode.toString()
        return attr
    }
}
