package com.zenrivio.stp.logging

/**
 * LogOutput defines where logs should be written to.
 */
enum class LogOutput {
    /**
     * Console selects the system logger rather than files.
     */
    Console,
    File,
}
