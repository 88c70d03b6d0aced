/*
 * Converts a location permission behavior transfer object into its model after the base behavior
 * conversion. Each action field is built through MoleculeModelFactory with the "action" type and
 * is kept only when the result is an ActionModel. Plain fields are copied as they are, except
 * where a default is applied.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.behaviors

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.RequestLocationPermissionBehaviorModel
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.RequestLocationPermissionsBehavior

class RequestLocationPermissionBehaviorConverter :
    BaseBehaviorConverter<RequestLocationPermissionsBehavior, RequestLocationPermissionBehaviorModel>() {

    override fun getModel() = RequestLocationPermissionBehaviorModel()

    override fun convert(transferObject: RequestLocationPermissionsBehavior?): RequestLocationPermissionBehaviorModel {
        val model = super.convert(transferObject)
        transferObject?.let {
            // A factory result that is not an ActionModel is stored as null.
            model.onValidation = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.onValidation) as? ActionModel
            model.onPermissionGranted = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.onPermissionGranted) as? ActionModel
            // A missing flag means the permission is not requested when shown.
            model.shouldRequestOnShow = transferObject.shouldRequestOnShow ?: false
            model.fullAccuracyRequestKey = transferObject.fullAccuracyRequestKey
            model.permissionLevel = transferObject.permissionLevel
            // The page type list is copied only when present, so a missing list leaves the model's
            // own value.
            transferObject.validateForPageTypes?.let { pageTypes ->
                val pageTypeList = ArrayList<String>()
                pageTypes.forEach { pageType -> pageTypeList.add(pageType) }
                model.validateForPageTypes = pageTypeList
            }
            model.onShowSystemValidation = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.onShowSystemValidation) as? ActionModel
            model.onSystemValidation = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.onSystemValidation) as? ActionModel
            model.onShowValidation = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.onShowValidation) as? ActionModel

        }
        return model
    }


}
