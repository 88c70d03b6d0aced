/*
 * Extends the button conversion with an alert-center button's right image, selected action,
 * selected fill colour and selection state. All four are copied only when the input is non-null,
 * after the inherited button fields are set.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.neon.models.molecules.AlertCenterButtonMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.AlertCenterButtonMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

/**
 * A class that converts response to a AlertCenterButtonMoleculeModel
 */
class AlertCenterButtonMoleculeConverter : ButtonAtomConverter<AlertCenterButtonMolecule, AlertCenterButtonMoleculeModel>() {

    override fun convert(`object`: AlertCenterButtonMolecule?): AlertCenterButtonMoleculeModel {
        val model = super.convert(`object`)
        `object`?.let {
            model.rightImageName = `object`.rightImageName
            // Unlike a safe cast, this nullable cast throws ClassCastException if the factory
            // returns a non-null model that is not an ActionModel.
            model.selectedAction = MoleculeModelFactory.getMoleculeModel("action", null, `object`.selectedAction) as ActionModel?
            model.selectedFillColor = `object`.selectedFillColor
            // A null isSelected leaves the model's own default in place rather than overwriting
            // it.
            if (`object`.isSelected != null) {
                model.isSelected = `object`.isSelected as Boolean
            }
        }

        return model
    }

    override fun getModel(): AlertCenterButtonMoleculeModel = AlertCenterButtonMoleculeModel()
}
