/*
 * Maps a two-column divider into its model, where each side carries an eyebrow and a headline
 * above a line. Each of the six parts comes from its own new atom converter: labels go through
 * LabelAtomConverter and lines through LineAtomConverter. All six are written onto the model
 * returned by the base conversion.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LineAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListTwoColumnCompareChangesEyebrowDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListTwoColumnCompareChangesEyebrowDividerMolecule

class ListTwoColumnCompareChangesEyebrowDividerMoleculeConverter :
    BaseAtomicConverter<ListTwoColumnCompareChangesEyebrowDividerMolecule,
            ListTwoColumnCompareChangesEyebrowDividerMoleculeModel>() {

    override fun getModel(): ListTwoColumnCompareChangesEyebrowDividerMoleculeModel = ListTwoColumnCompareChangesEyebrowDividerMoleculeModel()

    override fun convert(transferObject: ListTwoColumnCompareChangesEyebrowDividerMolecule?): ListTwoColumnCompareChangesEyebrowDividerMoleculeModel {
        val listTwoColumnCompareChangesEyebrowDividerMoleculeModel = super.convert(transferObject)
        // Without a transfer object nothing below runs, and the base model comes back unchanged.
        transferObject?.also {
            listTwoColumnCompareChangesEyebrowDividerMoleculeModel.apply {
                // The transfer names differ in casing from the model names: leftEyeBrow feeds
                // leftEyebrowLabel and leftHeadLine feeds leftHeadlineLabel. The right side uses
                // the same pairing, so renaming a field means changing both names.
                this.leftEyebrowLabel = LabelAtomConverter().convert(it.leftEyeBrow)
                this.leftHeadlineLabel = LabelAtomConverter().convert(it.leftHeadLine)
                this.leftLine = LineAtomConverter().convert(it.leftLine)
                this.rightEyebrowLabel = LabelAtomConverter().convert(it.rightEyeBrow)
                this.rightHeadlineLabel = LabelAtomConverter().convert(it.rightHeadLine)
                this.rightLine = LineAtomConverter().convert(it.rightLine)
            }
        }
        return listTwoColumnCompareChangesEyebrowDividerMoleculeModel
    }
}
