/*
 * Deletes leftover bug-reporting files from the app's internal storage. The one public method
 * checks for a context and then runs four private cleanups. Two of them delete whole directories
 * obtained from AttachmentManager, and two scan the Instabug internal directory for files whose
 * names start with a fixed prefix.
 */
package com.instabug.bug.utils

import android.content.Context
import com.instabug.library.internal.storage.AttachmentManager
import com.instabug.library.internal.storage.DiskUtils
import com.instabug.library.util.FileUtils

object CleanUpUtils {

    /**
     * Cleans up bugreporting files from the disk like videos, auto-screen-recording, initial screenshots
     * and view hierarchy attachments
     */
    @JvmStatic
    fun cleanupUnsentBugsFiles(context: Context?) {
        // A null context deletes nothing. Each step works on its own directory or its own filename
        // prefix, so no step depends on another having run.
        context?.let {
            cleanupAutoRecordingDirectory(context)
            cleanupVideosDirectory(context)
            cleanupInitialScreenshots(context)
            cleanupViewHierarchyAttachments(context)
        }
    }

    private fun cleanupVideosDirectory(context: Context) {
        val videosFolder = AttachmentManager.getNewInternalDirectory(context, "videos")
        FileUtils.deleteDirectory(videosFolder)
    }

    private fun cleanupAutoRecordingDirectory(context: Context) {
        val autoScreenRecordingVideosDirectory =
            AttachmentManager.getAutoScreenRecordingVideosDirectory(context)
        FileUtils.deleteDirectory(autoScreenRecordingVideosDirectory)
    }

    private fun cleanupViewHierarchyAttachments(context: Context) {
        DiskUtils.getInstabugInternalDirectory(context)
            .listFiles { _, s -> isViewHierarchyAttachmentFile(s) }?.asSequence()?.forEach {
                it.delete()
            }
    }

    private fun cleanupInitialScreenshots(context: Context) {
        DiskUtils.getInstabugInternalDirectory(context)
            .listFiles { _, s -> isInitialScreenshotFile(s) }?.asSequence()?.forEach {
                it.delete()
            }
    }

    /**
     * A null name counts as no match; a name such as "bug_1.png" matches because only the prefix
     * is checked.
     */
    private fun isInitialScreenshotFile(fileName: String?): Boolean {
        return fileName?.startsWith("bug_") ?: false

    }

    private fun isViewHierarchyAttachmentFile(fileName: String?): Boolean {
        return fileName?.startsWith("view_hierarchy_attachment") ?: false
    }


}
