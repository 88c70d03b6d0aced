package com.cybemex.vds.ui.buttonGroup

/**
 * One button of a button group: its title, its use (primary, secondary or text link), its size
 * ("large" or "small") and whether it is disabled. Apps extend it to carry their own data.
 */
open class ButtonGroupData(
    var title: String? = null,
    var use: String? = null,
    var size: String? = null,
    var disable: Boolean = false
)
