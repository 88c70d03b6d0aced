package com.zenrivio.dwm.data.asset

/**
 * A class that represents a health insurance id
 * for the purposes of breach monitoring and exposure.
 * Subclasses [Asset]
 *
 * @property healthInsID The health insurance id.
 */
class HealthId(
    val healthInsID: String
) : Asset()
