/*
 * Converts a numbered list row. The number is turned into a label atom and converted like any
 * other label, and the eyebrow-headline-body-link block goes through its own converter. A number
 * of -1 stops conversion with a RequiredFieldMissingException.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.exception.RequiredFieldMissingException
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableNumberedListAllTextLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableNumberedListAllTextLinksMolecule

open class ListLeftVariableNumberedListAllTextLinksMoleculeConverter : BaseAtomicConverter<ListLeftVariableNumberedListAllTextLinksMolecule, ListLeftVariableNumberedListAllTextLinksMoleculeModel>() {
    override fun convert(transferObject: ListLeftVariableNumberedListAllTextLinksMolecule?): ListLeftVariableNumberedListAllTextLinksMoleculeModel {
        val model = super.convert(transferObject)
        if(transferObject != null) {
            // A label transfer object is built in place so the number can reuse the label
            // converter. For example, number 3 becomes a label whose text is "3".
            var number = LabelAtom()
            number.moleculeName = "label"
            number.text = transferObject.number.toString()
            model.number =  LabelAtomConverter().convert(number)
            transferObject.number.run {
                // Only -1 throws. The label was already converted above, but the exception keeps
                // the model from being returned.
                if (this == -1){
                    throw RequiredFieldMissingException(
                        "listLVNAll",
                        Throwable("RequiredFieldMissingException: number > -1 is required")
                    )
                }
            }
            // This is skipped when the number check throws.
            model.eyebrowHeadlineBodyLinkMoleculeModel = EyebrowHeadlineBodyLinkMoleculeConverter().convert(transferObject.eyebrowHeadlineBodyLinkMolecule)
        }
        return model
    }



    override fun getModel(): ListLeftVariableNumberedListAllTextLinksMoleculeModel = ListLeftVariableNumberedListAllTextLinksMoleculeModel()

}
