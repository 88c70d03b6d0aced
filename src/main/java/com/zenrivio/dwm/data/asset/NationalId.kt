package com.zenrivio.dwm.data.asset

/**
 * A class that represents a national id for the purposes of breach monitoring and exposure
 * Subclasses [Asset]
 *
 * @property type The id type, "national_id" by default.
 * @property value The national id.
 */
class NationalId(
    val type: String,
    val value: String
) : Asset() {
    /**
     * Secondary constructor method
     * @param value
     */
    constructor(value: String) : this("national_id", value)
}
