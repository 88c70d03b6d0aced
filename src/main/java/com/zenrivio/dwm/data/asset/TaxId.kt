package com.zenrivio.dwm.data.asset

/**
 * A class that represents a tax-id for the purposes of breach monitoring and exposure
 * Subclasses [Asset]
 *
 * @property type The id type, "tax_id" by default.
 * @property value The Tax id.
 */
class TaxId(
    val type: String,
    val value: String
) : Asset() {
    /**
     * Defaults type to "tax_id", matching AssetType.TAX_ID's value string.
     */
    constructor(value: String) : this("tax_id", value)
}
