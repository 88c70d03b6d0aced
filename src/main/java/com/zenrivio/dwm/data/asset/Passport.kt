package com.zenrivio.dwm.data.asset

/**
 * A class that represents a passport for the purposes of breach monitoring and exposure
 * Subclasses [Asset]
 *
 * @property type The id type, "passport" by default.
 * @property value Passport number.
 */
class Passport(
    val type: String,
    val value: String
) : Asset() {
    /**
     * Defaults type to "passport", matching AssetType.PASSPORT's value.
     */
    constructor(value: String) : this("passport", value)
}
