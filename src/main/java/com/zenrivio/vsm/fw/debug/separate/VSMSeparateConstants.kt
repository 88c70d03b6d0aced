/*
 * Holds the fixed values used by the separate detection log writer: scanner display names, the
 * scanner ids mapped to them, and the log file's directory, name, size limit and backup count.
 */
package com.zenrivio.vsm.fw.debug.separate

internal object VSMSeparateConstants {
    const val SCANNERNAME_MCS_MOBILECLOUD = "Cloud"
    const val SCANNERNAME_MCS_UVIRTRAN_MALWARE = "UV-DAT"
    const val SCANNERNAME_MCS_MACHINELEARNING = "ML-DAT"
    const val SCANNERNAME_MCS_CAVE = "Cave"
    const val SCANNERNAME_UNKNOWN = "Unknown"

    const val ATTRIBUTE_PATH = "com.zenrivio.vsm"
    const val ATTRIBUTE_MCS_DAT_WEIGHT = "mcs_weight"
    const val ATTRIBUTE_MCS_CLOUD_WEIGHT = "cloud_weight"
    const val MCS_CLOUD_WEIGHT_DEFAULT = 10

    //scanner ids
    internal val SCANNERID_MCS_MOBILECLOUD: String = 4.toString()
    /**
     * These ids are compared as strings with the scanner meta value in getScannerDisplayName.
     */
    internal val SCANNERID_MCS_UVIRTRAN_MALWARE: String = 2.toString()
    internal val SCANNERID_MCS_MACHINELEARNING: String = 3.toString()
    internal val SCANNERID_MCS_CAVE: String = 5.toString()

    object LogFileDetails {
        // This is the highest backup number kept, and rotation deletes the file with this number
        // before shifting the others up.
        const val MAX_NUM_LOG_FILE = 10
        const val MAX_SIZE_LOG_FILE: Long = 0x80000 // 512K bytes
        const val DIR = "separate"
        const val DST_FILE_NAME = "SeparateDetectionLog.txt" // destination file name
    }
}
