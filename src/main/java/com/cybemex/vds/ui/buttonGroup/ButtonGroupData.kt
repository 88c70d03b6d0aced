package com.cybemex.vds.ui.buttonGroup

/**
 * One button of a button group: its title, its use (primary, secondary or text link), its size
 * ("large" or "small") and whether it is disabled, and
 * its width as a percentage string (a non-number such as "auto" keeps the button's own width). Apps extend it to carry their own data.
 */
open class ButtonGroupData(
    var title: String? = null,
    var use: String? = null,
    var size: String? = null,
    var disable: Boolean = false,
    var width: String? = null
)
