/*
 * Lists scan job kinds, each carrying the string used for it in tracking.
 */
package com.telteno.ucf.pedestal.interfaces.antivirus

/**
 * The tracking name does not always follow the constant name: for example,
 * ALL_INSTALLED_FILES_SCAN tracks as all_apps_scan and INSTALLED_PACKAGE_SCAN tracks as
 * new_app_scan.
 */
enum class FsmsScanJobType(val trackingName: String) {
    /**
     * NONE is reported as unknown.
     */
    NONE("unknown"),
    ALL_FILES_SCAN("all_files_scan"),
    ALL_INSTALLED_FILES_SCAN("all_apps_scan"),
    BOOT_SCAN("boot_scan"),
    FILE_PATH_SCAN("file_path_scan"),
    FULL_SYSTEM_SCAN("full_system_scan"),
    //idle scan jobs
    IDLE_ALL_INSTALLED_PACKAGES_SCAN("idle_scan_packages"),
    IDLE_FULL_SYSTEM_SCAN("idle_scan"),
    INSTALLED_PACKAGE_SCAN("new_app_scan"),
}
