package com.instabug.bug.utils

import android.content.Context
import com.instabug.library.internal.storage.DiskUtils

object BugUtils {


    /**
     * @param context application context needed to get the path of the internal directory
     * @param bugId bug Identifier
     * @return General folder for bug attachment
     */
    @JvmStatic
    fun getBugAttachmentFolder(context: Context?, bugId: String?): String? {
        // Either argument being null yields null instead of a path, so callers must handle a
        // missing folder.
        if (bugId == null || context == null) {
            return null
        }
        // For bug id "42" this yields "<internal dir>/bug_reporting/Bug_42/", always ending with a
        // slash.
        return DiskUtils.getInstabugInternalDirectory(context)
            .absolutePath + "/bug_reporting/" + "Bug_" + bugId + "/"
    }

}
