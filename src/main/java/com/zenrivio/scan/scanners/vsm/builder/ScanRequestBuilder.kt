/*
 * Collects scan options and writes them into an event's data map as flat key/value entries.
 * Callers chain includeApps and/or includeFiles, then call build(). build writes file keys only
 * after includeFiles has set filesListToScan, and app keys only after includeApps has run. Lists
 * are stored as semicolon-joined strings.
 */
package com.zenrivio.scan.scanners.vsm.builder

import android.content.Context
import android.os.Build
import android.os.Environment

import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.ui.utils.MyBuildConfig
import com.zenrivio.utils.VoldHelper

import java.io.File

class ScanRequestBuilder(val mContext: Context, val mEvent: Event) {
    /**
     * Set only by includeApps; build reads these to decide whether to emit the app keys.
     */
    private var scanApps: Boolean = false
    private var downloadedAppsOnly: Boolean = false
    private var appPackages: List<String>? = null

    var filesListToScan: List<String>? = null
        private set
    var enableScanFromTime = false
        private set
    var excludedPath: List<String>? = null
        private set

    /**
     * A null packageList means no package key is written, and a later call overwrites earlier
     * choices.
     */
    fun includeApps(onlyDownloadedApps: Boolean, packageList: List<String>? = null): ScanRequestBuilder {
        scanApps = true
        downloadedAppsOnly = onlyDownloadedApps
        appPackages = packageList
        return this
    }

    private fun List<String>.joinWithSemicolon(): String {
        return this.joinToString(";")
    }

    fun includeFiles(enableScanFromTime: Boolean = false): ScanRequestBuilder {
        val newPaths = mutableListOf<String>()
        // On API N and newer, "/" is used only if its listing is readable; otherwise the system
        // and data directories stand in, and removable volumes are added as roots too.
        if (MyBuildConfig().getBuildVersionSdkInt() >= Build.VERSION_CODES.N) {
            val rootFile = File(ROOT_PATH)
            if (rootFile.listFiles() != null) {
                newPaths.add(ROOT_PATH)
            } else {
                val environmentRootDirPath = Environment.getRootDirectory().path
                newPaths.add(environmentRootDirPath)
                Environment.getDataDirectory().path.also { newPaths.add(it) }
            }
            // A failure while querying removable devices is only logged, and the roots already
            // gathered are kept.
            try {
                VoldHelper.filterOutDuplicatedPath(VoldHelper.getRemovableDevices(mContext))?.forEach {
                    newPaths.add(it)
                    McLog.d(TAG, "Added removable devices' path to full scan for Android N: $it")
                }
            } catch (e: Exception) {
                McLog.d(TAG, "Add removable devices' path fails")
            }
        } else {
            // Older releases scan the root plus primary external storage.
            newPaths.add(ROOT_PATH)
            Environment.getExternalStorageDirectory().path.also { newPaths.add(it) }
        }
        this.enableScanFromTime = enableScanFromTime
        this.filesListToScan = newPaths

        // Removable-device paths, except ones containing /emulated/0, are passed to ifFilledTo to
        // become excludedPath.
        collectRemovableDevicePaths().ifFilledTo {
            // Adding the paths to the excluded list.
            excludedPath = it
        }
        return this
    }

    private fun collectRemovableDevicePaths(): MutableList<String> {
        val paths = mutableListOf<String>()
        try {
            VoldHelper.filterOutDuplicatedPath(VoldHelper.getRemovableDevices(mContext)).run {
                this?.forEach {
                    // For example, /storage/emulated/0 is left out of the exclusions, while
                    // /storage/ABCD-1234 is kept.
                    if (!it.contains(EMULATED_USER_PATH)) {
                        paths.add(it)
                    }
                    McLog.d(TAG, "Added removable devices' path to full $it")
                }
            }
        } catch (e: Exception) {
            McLog.d(TAG, "Add removable devices' path fails")
        }
        return paths
    }

    // Writes the scan request into the event's data
    fun build() {
        // Example: the roots [/, /storage/ABCD-1234] become the single string
        // "/;/storage/ABCD-1234" under scan_file_dirs.
        filesListToScan?.ifFilledTo {
            var paths = it.joinWithSemicolon()
            mEvent.data.put(REQ_SCAN_FILE, true)
            mEvent.data.put(REQ_SCAN_FILE_DIRS_TO_SCAN, paths)
            mEvent.data.put(REQ_ENABLE_SCAN_FILE_FROM_TIME, enableScanFromTime)
            // Exclusions are written only inside the file branch, so they are ignored when no
            // files were requested.
            excludedPath?.run {
                paths = this.joinWithSemicolon()
                McLog.d(TAG, "ExcludedPath: $paths")
                mEvent.data.put(REQ_SCAN_FILE_EXCLUDE_DIRS, paths)
            }
        }

        if (scanApps) {
            // scan_app_downloaded_only is always written together with scan_app, even when it is
            // false.
            mEvent.data.put(REQ_SCAN_APP, true)
            mEvent.data.put(REQ_SCAN_APP_DOWNLOADED_ONLY, downloadedAppsOnly)
            appPackages?.ifFilledTo {
                mEvent.data.put(REQ_SCAN_APP_PACKAGES, it.joinWithSemicolon())
            }
        }
    }

    companion object {
        private const val ROOT_PATH = "/"
        private const val EMULATED_USER_PATH = "/emulated/0"
        private const val TAG = "DevScan.VSM.ReqBuilder"
        /**
         * These are the keys written into the event data, and consumers must read these exact
         * names.
         */
        const val REQ_SCAN_APP = "scan_app"
        const val REQ_SCAN_APP_DOWNLOADED_ONLY = "scan_app_downloaded_only"
        const val REQ_SCAN_APP_PACKAGES = "scan_app_packages"
        const val REQ_SCAN_FILE = "scan_file"
        const val REQ_SCAN_FILE_DIRS_TO_SCAN = "scan_file_dirs"
        const val REQ_SCAN_FILE_EXCLUDE_DIRS = "scan_file_exclude_dirs"
        const val REQ_ENABLE_SCAN_FILE_FROM_TIME = "enable_scan_file_from_time"
    }
}
