/*
 * Nests two callback interfaces that report a selected file or directory.
 */
package com.pelvatix.neon.ui

import android.net.Uri

class FileBrowseHelper {
    interface FileSelectionListener {
        /**
         * The location arrives as a String here, but as a Uri for directories.
         */
        fun onFileSelected(fileName: String, uri: String)
    }
    interface DirectorySelectionListener {
        fun onDirectorySelected(directoryName: String, uri: Uri)
    }
}
