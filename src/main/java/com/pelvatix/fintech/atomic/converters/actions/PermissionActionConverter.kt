/*
 * Converts a permission action into PermissionActionModel: the list of permissions to check is
 * copied as is, and four nested actions, for the check itself and the allow, deny and deny-many
 * outcomes, are each built into models through MoleculeModelFactory with the "action" key.
 */
package com.pelvatix.fintech.atomic.converters.actions

import com.pelvatix.fintech.atomic.models.actions.PermissionActionModel
import com.pelvatix.fintech.atomic.transformobjects.actions.PermissionAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class PermissionActionConverter : ActionConverter() {
    override fun convert(transferObject: Action?): ActionModel {
        val model = super.convert(transferObject) as PermissionActionModel
        // When the input isn't a PermissionAction, none of the five fields are set and the model
        // keeps whatever the base converter and getModel gave it.
        if (transferObject is PermissionAction) {
            val action = transferObject as PermissionAction
            model.permissionsToCheck = action.permissionsToCheck
            // Each nested action is converted on its own, so a missing outcome doesn't stop the
            // others; a null factory result passes the nullable cast, while a non-ActionModel
            // result throws.
            model.permissionCheckAction = (
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    action.permissionCheckAction
                ) as ActionModel?
            )
            model.onPermissionAllowAction = (
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    action.onPermissionAllowAction
                ) as ActionModel?
            )
            model.onPermissionDenyAction = (
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    action.onPermissionDenyAction
                ) as ActionModel?
            )
            model.onPermissionDenyManyAction = (
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    action.onPermissionDenyManyAction
                ) as ActionModel?
            )
        }
        return model;
    }

    override fun getModel(): ActionModel {
        return PermissionActionModel()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> {
        return PermissionAction::class.java as Class<Action>
    }
}
