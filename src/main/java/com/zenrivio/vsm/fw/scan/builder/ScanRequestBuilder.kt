/*
 * Gathers file and app scan options and writes them into the data map of the given event when
 * build is called. includeFiles and includeApps fill the builder's state and return it for
 * chaining, so they must run before build. build only copies what they set, joining path and
 * package lists into semicolon-separated strings under the REQ_ keys. Removable storage paths come
 * from VoldHelper twice: once for the scan list and once for the exclusion list.
 */
package com.zenrivio.vsm.fw.scan.builder

import android.content.Context
import android.os.Build
import android.os.Environment
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.utils.VoldHelper
import com.zenrivio.vsm.ui.utils.MyBuildConfig
import java.io.File

class ScanRequestBuilder(val mContext: Context, val mEvent: Event) {

    companion object {
        const val REQ_SCAN_FILE = "scan_file"
        const val REQ_ENABLE_SCAN_FILE_FROM_TIME = "enable_scan_file_from_time"
        const val REQ_SCAN_FILE_DIRS_TO_SCAN = "scan_file_dirs"
        const val REQ_SCAN_FILE_EXCLUDE_DIRS = "scan_file_exclude_dirs"
        const val REQ_SCAN_APP = "scan_app"
        const val REQ_SCAN_APP_DOWNLOADED_ONLY = "scan_app_downloaded_only"
        const val REQ_SCAN_APP_PACKAGES = "scan_app_packages"

        private const val TAG = "ScanRequestBuilder"
    }

    var enableScanFromTime = false
        private set
    var filesListToScan: List<String>? = null
        private set
    var excludedPath: List<String>? = null
        private set
    private var appPackages: List<String>? = null

    private var scanApps: Boolean = false
    private var onlyDownloadedApps: Boolean = false

    /**
     * Joins without a trailing separator, e.g. ["/", "/mnt/x"] becomes "/;/mnt/x". The counter
     * keeps the semicolon off the first item.
     */
    private fun joinWithSemicolons(list: List<String>): String {
        val builder = StringBuilder()
        var idx = 0
        list.forEach {
            if (idx != 0) {
                builder.append(';')
            }
            idx++
            builder.append(it)
        }
        return builder.toString()
    }

    /**
     * Collects the deduplicated removable device paths, leaving out any that contain
     * "/emulated/0". If the lookup returns null nothing is added, and an exception keeps only the
     * paths added before it.
     */
    private fun getRemovableStoragePaths(): List<String> {
        val fullScan = ArrayList<String>()
        try {
            VoldHelper.filterOutDuplicatedPath(
                VoldHelper.getRemovableDevices(mContext))?.run {
                forEach { path ->
                    if (!path.contains("/emulated/0")) {
                        fullScan.add(path)
                    }
                    McLog.d(TAG, "Added removable devices' path to full $path")
                }
            }
        } catch (e: Exception) {
            McLog.d(TAG, "Add removable devices' path fails")
        }
        return fullScan;
    }

    /**
     * Adds the root paths and the removable device paths to the files to scan.
     *
     * @param enableScanFromTime true/false, whether the scan should be limited by the scan-from-time setting
     *
     * @return same ScanRequestBuilder
     */
    fun includeFiles(enableScanFromTime: Boolean = false): ScanRequestBuilder {
        val scanList = ArrayList<String>()
        // On N and above, the scan list starts from the filesystem root when it can be listed,
        // else from the system and data directories. It then gets every deduplicated removable
        // path. Below N it is the root plus external storage.
        if (MyBuildConfig().getBuildVersionSdkInt() >= Build.VERSION_CODES.N) {
            val root = File("/")
            if (root.listFiles() != null) {
                scanList.add(root.path)
            } else {
                val firstPath = Environment.getRootDirectory().path
                scanList.add(firstPath)
                scanList.add(Environment.getDataDirectory().path)
            }
            // A failing removable-device lookup is only logged, and the entries already in the
            // scan list stay.
            try {
                VoldHelper.filterOutDuplicatedPath(
                    VoldHelper.getRemovableDevices(mContext))?.run {
                    forEach { path ->
                        scanList.add(path)
                        McLog.d(
                            TAG,
                            "Added removable devices' path to full scan for Android N: $path"
                        )
                    }
                }
            } catch (e: Exception) {
                McLog.d(TAG, "Add removable devices' path fails")
            }
        } else {
            scanList.run {
                add("/")
                add(Environment.getExternalStorageDirectory().path)
            }
        }
        this.enableScanFromTime = enableScanFromTime
        this.filesListToScan = scanList
        // The same removable paths, minus "/emulated/0" ones, become the exclusion list. When none
        // are found, excludedPath is not touched, so a value from an earlier includeFiles call
        // stays.
        val removableStoragePaths = getRemovableStoragePaths()
        if (!removableStoragePaths.isEmpty()) {
            excludedPath = removableStoragePaths
        }
        return this
    }

    /**
     * Including of app will add the app packages to build the request.
     *
     * @param onlyDownloadedApps true -> apks in the device -> don't scan system apps
     * false ->  scan all apps and apks in the device , system and downloaded
     *
     * @param packageList List of apks to scan
     *
     * @return same ScanRequestBuilder
     *
     */
    fun includeApps(onlyDownloadedApps: Boolean,
                    packageList: List<String>? = null): ScanRequestBuilder {
        scanApps = true
        this.onlyDownloadedApps = onlyDownloadedApps
        this.appPackages = packageList
        return this
    }

    /**
     * Writes into mEvent.data and returns nothing. A missing or empty file list adds no file keys
     * at all, so the exclusion and scan-from-time keys appear only alongside REQ_SCAN_FILE.
     */
    fun build() {
        filesListToScan?.let { scanFilesList ->
            if (!scanFilesList.isNullOrEmpty()) {
                val scanFiles = joinWithSemicolons(scanFilesList)
                mEvent.data[REQ_SCAN_FILE] = true
                mEvent.data[REQ_SCAN_FILE_DIRS_TO_SCAN] = scanFiles
                mEvent.data[REQ_ENABLE_SCAN_FILE_FROM_TIME] = enableScanFromTime
                excludedPath?.let {
                    val excludedPathStr = joinWithSemicolons(it)
                    McLog.d(TAG, "ExcludedPath: $excludedPathStr")
                    mEvent.data[REQ_SCAN_FILE_EXCLUDE_DIRS] = excludedPathStr
                }
            }
        }

        // App keys are written only after includeApps. A null or empty package list omits
        // REQ_SCAN_APP_PACKAGES, while the other two app keys are still set.
        if (scanApps) {
            mEvent.data[REQ_SCAN_APP] = true
            mEvent.data[REQ_SCAN_APP_DOWNLOADED_ONLY] = onlyDownloadedApps
            appPackages?.run {
                if (this.isNotEmpty()) {
                    mEvent.data[REQ_SCAN_APP_PACKAGES] = joinWithSemicolons(this)
                }
            }
        }
    }
}
