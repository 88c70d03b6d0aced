package com.telteno.ucf.interfaces.m

/**
 * Enum of possible states of the scanner
 */
enum class ScanStatus(val value: String) {
    /**
     * The values are the strings used outside the code, e.g. FINISHED is "completed".
     */
    IDLE("not_started"),
    SCANNING_FILES("in_progress"),
    FINISHED("completed"),
    ERROR("error"),
    CANCELLED("cancelled"),
}
