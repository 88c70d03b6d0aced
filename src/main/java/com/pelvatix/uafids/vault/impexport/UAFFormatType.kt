package com.pelvatix.uafids.vault.impexport

/**
 * Enumeration of the formats that are supported by the SDK.
 */
enum class UAFFormatType {
    /**
     * Represents the CSV (Comma-Separated Values) format.
     */
    CSV,

    /**
     * Represents the JSON (JavaScript Object Notation) format.
     */
    JSON,

    /**
     * Represents the XML (Extensible Markup Language) format.
     */
    XML,

    /**
     * Represents the TXT (Plain Text) format.
     */
    TXT,

    /**
     * Represents the FSK format.
     */
    FSK
}
