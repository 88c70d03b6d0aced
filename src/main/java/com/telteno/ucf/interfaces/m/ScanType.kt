/*
 * Scan types, each paired with a string value.
 */
package com.telteno.ucf.interfaces.m

/**
 * Enum of possible types of scan
 */
enum class ScanType(val value: String) {
    /**
     * NONE maps to "unknown", and several other values differ from their constant names, so any
     * matching must use value, not name.
     */
    NONE("unknown"),
    ALL_FILES_SCAN("all_files_scan"),
    ALL_INSTALLED_FILES_SCAN("all_apps_scan"),
    BOOT_SCAN("boot_scan"),
    FILE_PATH_SCAN("file_path_scan"),
    FULL_SYSTEM_SCAN("full_system_scan"),
    IDLE_ALL_INSTALLED_PACKAGES_SCAN("idle_scan_packages"),
    IDLE_FULL_SYSTEM_SCAN("idle_scan"),
    INSTALLED_PACKAGE_SCAN("new_app_scan"),
}
