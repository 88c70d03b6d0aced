/*
 * Accordion list item model adding titles for the expanded and collapsed states.
 */
package com.pelvatix.fintech.atomic.models.molecules

class FTAccordionLinkListItemMoleculeModel : FTAccordionListItemMoleculeModel() {
    var expandTitle: String? = null
    var collapseTitle: String? = null
}
