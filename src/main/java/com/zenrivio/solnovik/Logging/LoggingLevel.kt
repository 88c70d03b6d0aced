package com.zenrivio.solnovik.Logging

/**
 * Levels are declared from most to least verbose; McPPLogger maps each one to the matching
 * AnalyticsLogging call.
 */
enum class LoggingLevel {
    /**
     * The {@code VERBOSE} logging level
     */
    VERBOSE,
    /**
     * The {@code DEBUG} logging level
     */
    DEBUG,
    /**
     * The {@code INFO} logging level
     */
    INFO,
    /**
     * The {@code WARNING} logging level
     */
    WARNING,
    /**
     * The {@code ERROR} logging level
     */
    ERROR,
}
