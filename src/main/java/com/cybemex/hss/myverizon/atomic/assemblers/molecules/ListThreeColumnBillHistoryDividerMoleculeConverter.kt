/*
 * Converts a bill-history divider transfer object into its model and gives each label a fallback
 * style. The base converter supplies the model and every label is converted on its own. Only after
 * conversion is each fontStyle checked, so a style the converted label already carries is kept.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.FontStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnBillHistoryDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnBillHistoryDividerMolecule

class ListThreeColumnBillHistoryDividerMoleculeConverter : BaseAtomicConverter<ListThreeColumnBillHistoryDividerMolecule, ListThreeColumnBillHistoryDividerMoleculeModel>() {
    override fun getModel(): ListThreeColumnBillHistoryDividerMoleculeModel {
        return ListThreeColumnBillHistoryDividerMoleculeModel()
    }

    override fun convert(transferObject: ListThreeColumnBillHistoryDividerMolecule?): ListThreeColumnBillHistoryDividerMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.apply {
            // Labels without a font style default to bold small body text
            model.leftLabel = LabelAtomConverter().convert(this.leftLabel)
            // The safe calls make this a no-op when the label converted to null; otherwise a null
            // fontStyle is replaced by the toString() of FontStyle.BOLDBODYSMALL.
            if(model.leftLabel?.fontStyle == null){
                model.leftLabel?.fontStyle = FontStyle.BOLDBODYSMALL.toString()
            }
            model.rightLabel = LabelAtomConverter().convert(this.rightLabel)
            if(model.rightLabel?.fontStyle == null){
                model.rightLabel?.fontStyle = FontStyle.BOLDBODYSMALL.toString()
            }
            // Center is handled after right, but the three blocks touch separate fields, so their
            // order does not affect the result.
            model.centerLabel = LabelAtomConverter().convert(this.centerLabel)
            if(model.centerLabel?.fontStyle == null){
                model.centerLabel?.fontStyle = FontStyle.BOLDBODYSMALL.toString()
            }
        }
        return model
    }
}
