/*
 * Reports the debug log zip by posting a Bundle on the action's live data, with the manager's
 * running state given as 1 or 0.
 */
package com.android.mcafee.debug.monitor

import android.app.Application
import android.os.Bundle
import com.android.mcafee.debug.monitor.logger.DebugMonitoringManager
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData

class DebugMonitoringGetDebugFileAction (application: Application, event: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, event) {

    companion object {
    }

    override fun run() {
        super.run()
        val manager = DebugMonitoringManager.getInstance(application)
        val logZipFilePath = manager.getLogZipFilePath()
        // A null or empty path gives status false, and then zip_file_path is left out of the
        // bundle.
        val status = (null != logZipFilePath) && (logZipFilePath.isNotEmpty())

        val response = Bundle()
        if (status) response.putString("zip_file_path", logZipFilePath)
        response.putBoolean("status", status)
        response.putInt("state", if (manager.isRunning) 1 else 0)
        liveData.postValue(response)
    }
}
