/*
 * Extends the library accordion list item model with a selected flag that defaults to false.
 */
package com.pelvatix.fintech.atomic.models.molecules

import com.cybemex.hss.myverizon.atomic.models.molecules.AccordionListItemMoleculeModel

open class FTAccordionListItemMoleculeModel : AccordionListItemMoleculeModel() {
    var selected: Boolean = false
}
