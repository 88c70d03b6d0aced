/*
 * Converts a permission-check button transfer object into its model. The base button converter
 * fills the common button fields first. The permission list, the permission title and a separately
 * converted permission-check action are then copied onto the same model.
 */
package com.pelvatix.fintech.atomic.converters.atoms

import com.pelvatix.fintech.atomic.models.atoms.ButtonWIthPermissionCheckAtomModel
import com.pelvatix.fintech.atomic.transformobjects.atoms.ButtonWIthPermissionCheckAtom
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

class ButtonWithPermissionCheckAtomConverter :
    ButtonAtomConverter<ButtonWIthPermissionCheckAtom, ButtonWIthPermissionCheckAtomModel>() {
    override fun getModel(): ButtonWIthPermissionCheckAtomModel {
        return ButtonWIthPermissionCheckAtomModel()
    }

    override fun convert(transferObject: ButtonWIthPermissionCheckAtom?): ButtonWIthPermissionCheckAtomModel {
        // The cast throws unless super.convert returns a ButtonWIthPermissionCheckAtomModel, such
        // as the one getModel creates.
        val buttonWithPermissionCheck = super.convert(transferObject) as ButtonWIthPermissionCheckAtomModel
        // This smart-casts the nullable parameter, so a null transfer object throws here after the
        // base conversion has already run.
        transferObject as ButtonWIthPermissionCheckAtom
        buttonWithPermissionCheck.permissionsToCheck = transferObject.permissionsToCheck
        buttonWithPermissionCheck.permissionTitle = transferObject.permissionTitle
        // The raw action is turned into a model through the factory under the "action" name; as?
        // leaves the field null when the result is not an ActionModel.
        buttonWithPermissionCheck.permissionCheckAction =
            MoleculeModelFactory.getMoleculeModel(
                "action",
                null,
                transferObject.permissionCheckAction
            ) as? ActionModel

        return buttonWithPermissionCheck
    }
}
