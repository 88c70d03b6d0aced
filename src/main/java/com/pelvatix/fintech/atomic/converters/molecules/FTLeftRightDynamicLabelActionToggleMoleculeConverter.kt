/*
 * Extends the stock toggle converter for a toggle with dynamic labels and actions. After the base
 * toggle conversion it adds on and off labels, the label side, an update flag, and three actions
 * built through MoleculeModelFactory. These extra fields are set only when the input is the FT
 * transfer type and the base result is the FT model; otherwise the base result is returned
 * unchanged.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTLeftRightDynamicLabelActionToggleMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTLeftRightDynamicLabelActionToggleMolecule
import com.pelvatix.fintech.atomic.utils.FTSide
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ToggleAtomConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ToggleAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ToggleAtom

class FTLeftRightDynamicLabelActionToggleMoleculeConverter :
    ToggleAtomConverter(){
    override fun getModel(): FTLeftRightDynamicLabelActionToggleMoleculeModel = FTLeftRightDynamicLabelActionToggleMoleculeModel()

    override fun convert(transferObject: ToggleAtom?): ToggleAtomModel {
        val baseModel = super.convert(transferObject)
        if(transferObject is FTLeftRightDynamicLabelActionToggleMolecule
            && baseModel is FTLeftRightDynamicLabelActionToggleMoleculeModel){
            baseModel.apply {
                switchOffText = LabelAtomConverter().convert(transferObject.switchOffText)
                switchOnText = LabelAtomConverter().convert(transferObject.switchOnText)
                // A missing labelSide falls back to the string form of FTSide.right. Any other
                // string that is not an FTSide constant name makes valueOf throw.
                labelSide = FTSide.valueOf(transferObject.labelSide?:FTSide.right.toString())
                updateOnActionResult = transferObject.updateOnActionResult
                // Each action is built under the "action" key. as? leaves the field null when the
                // factory returns something other than an ActionModel.
                switchOffAction = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.switchOffAction) as? ActionModel
                switchOnAction = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.switchOnAction) as? ActionModel
                registerForActionResult = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.registerForActionResult) as? ActionModel
            }
        }
        return baseModel
    }


}
