/*
 * Wraps a list of MsiCategory entries as one holder object.
 */
package com.pelvatix.neon.ui.selfassessment

data class MsiCategories(
    val msiCategories: List<MsiCategory>
)
