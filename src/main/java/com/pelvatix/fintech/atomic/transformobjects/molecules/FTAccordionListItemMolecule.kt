/*
 * Adds a selected flag to AccordionListItemMolecule, false unless the JSON sets it, and
 * FTAccordionLinkListItemMolecule inherits it.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.AccordionListItemMolecule

open class FTAccordionListItemMolecule: AccordionListItemMolecule() {
  @SerializedName("selected")
  var selected: Boolean = false
}
