/*
 * Builds an FTPermissionCheckBehaviorModel from its transfer object: the base converter creates
 * and fills the model from getModel. Then the permission list and notification are copied, and
 * three action payloads become ActionModels through the molecule factory under the "action" name.
 */
package com.pelvatix.fintech.atomic.converters.behaviors

import com.pelvatix.fintech.atomic.converters.molecules.FTNotificationHelperConverter
import com.pelvatix.fintech.atomic.models.behaviors.FTPermissionCheckBehaviorModel
import com.pelvatix.fintech.atomic.transformobjects.behaviors.FTPermissionCheckBehavior
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.behaviors.BaseBehaviorConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

/**
 *  [BaseBehaviorConverter] Converter Class
 */
class FTPermissionCheckBehaviorConverter : BaseBehaviorConverter<FTPermissionCheckBehavior, FTPermissionCheckBehaviorModel>() {

    override fun getModel() = FTPermissionCheckBehaviorModel()

    override fun convert(transferObject: FTPermissionCheckBehavior?) = super.convert(transferObject).apply {
        // A null input returns the base-converted model with none of the fields below set.
        if (transferObject == null) {
            return@apply
        }

        permissionsToCheck = transferObject.permissionsToCheck
        notification = FTNotificationHelperConverter().convert(transferObject.notification)
        // The as? cast yields null rather than throwing when the factory returns something other
        // than an ActionModel.
        onValidation = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.onValidation) as? ActionModel
        onPermissionGranted = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.onPermissionGranted) as? ActionModel
        onShowValidation = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.onShowValidation) as? ActionModel
    }
}
