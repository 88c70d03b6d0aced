package com.zenrivio.dwm.data.asset

/**
 * A class that represents a SSN for the purposes of breach monitoring and exposure
 * Subclasses [Asset]
 *
 * @property type The id type, "ssn" by default.
 * @property value The SSN.
 */
class SSN(
    val type: String,
    val value: String
) : Asset() {
    /**
     * Defaults type to "ssn", the same string as AssetType.SSN's value.
     */
    constructor(value: String) : this("ssn", value)
}
