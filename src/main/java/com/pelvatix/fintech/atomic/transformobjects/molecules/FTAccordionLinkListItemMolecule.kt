/*
 * Adds expand and collapse title strings, each read from its own key, to the accordion list item.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName

class FTAccordionLinkListItemMolecule: FTAccordionListItemMolecule() {
    @SerializedName("expandTitle")
    var expandTitle: String? = null

    @SerializedName("collapseTitle")
    var collapseTitle: String? = null
}
