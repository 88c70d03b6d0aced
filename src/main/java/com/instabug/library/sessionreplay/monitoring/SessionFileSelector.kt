/*
 * Picks the analytics file of a monitoring session directory as the file to operate on.
 */
package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.internal.filestore.FileSelector
import java.io.File

internal class SessionFileSelector : FileSelector<MonitoringSessionDirectory> {
    override fun invoke(input: MonitoringSessionDirectory): File = input.analyticsFile
}
