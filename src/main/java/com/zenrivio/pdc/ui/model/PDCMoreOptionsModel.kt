/*
 * Describes one option entry by numeric id, integer icon and title.
 */
package com.zenrivio.pdc.ui.model

data class PDCMoreOptionsModel(var itemId: Int, var optionIcon: Int, var itemTitle: String)
