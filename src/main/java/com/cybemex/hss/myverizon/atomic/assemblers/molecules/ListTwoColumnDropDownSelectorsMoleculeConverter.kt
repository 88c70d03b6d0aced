/*
 * Turns a molecule that holds two drop-down selectors into its model. Both sides go through
 * DropDownAtomConverter, instantiated with the plain DropDownAtom and DropDownAtomModel types, and
 * are set on the model the base conversion returns.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.DropDownAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListTwoColumnDropDownSelectorsMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.DropDownAtom
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListTwoColumnDropDownSelectorsMolecule

class ListTwoColumnDropDownSelectorsMoleculeConverter :
    BaseAtomicConverter<ListTwoColumnDropDownSelectorsMolecule,
            ListTwoColumnDropDownSelectorsMoleculeModel>() {

    override fun getModel(): ListTwoColumnDropDownSelectorsMoleculeModel = ListTwoColumnDropDownSelectorsMoleculeModel()

    override fun convert(transferObject: ListTwoColumnDropDownSelectorsMolecule?): ListTwoColumnDropDownSelectorsMoleculeModel {
        val listTwoColumnDropDownSelectorsMoleculeModel = super.convert(transferObject)
        // If the transfer object is null, both drop-down fields stay as the base model left them.
        transferObject?.also {
            listTwoColumnDropDownSelectorsMoleculeModel.apply {
                // A new converter is created for each side, so the right and left drop-downs share
                // no converter instance. The right one is converted first.
                this.rightDropDown = DropDownAtomConverter<DropDownAtom, DropDownAtomModel>().convert(it.rightDropDown)
                this.leftDropDown = DropDownAtomConverter<DropDownAtom, DropDownAtomModel>().convert(it.leftDropDown)
            }
        }
        return listTwoColumnDropDownSelectorsMoleculeModel
    }
}
