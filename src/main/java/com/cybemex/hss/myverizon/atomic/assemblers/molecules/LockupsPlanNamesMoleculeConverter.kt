/*
 * Converts a plan-names lockup molecule into its model by running the headline, sub-headline and
 * body through separate LabelAtomConverter instances. The base conversion supplies the model, and
 * a null transfer object returns it without these three labels.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.LockupsPlanNamesMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.LockupsPlanNamesMolecule

class LockupsPlanNamesMoleculeConverter :
    BaseAtomicConverter<LockupsPlanNamesMolecule, LockupsPlanNamesMoleculeModel>() {

    override fun getModel(): LockupsPlanNamesMoleculeModel = LockupsPlanNamesMoleculeModel()

    override fun convert(transferObject: LockupsPlanNamesMolecule?): LockupsPlanNamesMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let {
            model.headline = LabelAtomConverter().convert(it.headline)
            model.subHeadline = LabelAtomConverter().convert(it.subHeadline)
            model.body = LabelAtomConverter().convert(it.body)
        }
        return model
    }
}
