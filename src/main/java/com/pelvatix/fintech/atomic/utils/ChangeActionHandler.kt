/*
 * Maps a changed UI model to the action it should fire. Action models pass through, and buttons,
 * hearts and badge toggles give their own action. Checkboxes and toggles pick an alternate action
 * when switched off, and any other type, or null, yields null.
 */
package com.pelvatix.fintech.atomic.utils

import com.pelvatix.fintech.atomic.models.atoms.FTHeartAtomModel
import com.pelvatix.fintech.atomic.models.molecules.FTBadgeImageWithRoundBGToggleMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.CheckboxAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ToggleAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

internal object ChangeActionHandler {
    fun handle(model: BaseModel?) {
        getActionModel(model)
    }

    fun getActionModel(model: BaseModel?):ActionModel? {
        when (model) {
            is ActionModel -> {
                return model
            }
            is ButtonAtomModel -> {
                return model.action
            }
            is CheckboxAtomModel -> {
                // An unchecked checkbox uses offActionModel only when it exists and has an
                // actionType. A checked box, or a null isChecked, falls to actionModel.
                val action = if (model.isChecked == false && model.offActionModel != null && model.offActionModel!!.actionType != null) {
                    model.offActionModel
                } else {
                    model.actionModel

                }
                return action

            }
            is ToggleAtomModel -> {
                // A toggle takes alternateActionModel only when state is false and that model has
                // a pageType, not an actionType as with checkboxes.
                val action = if (model.state == false && model.alternateActionModel != null && model.alternateActionModel!!.pageType != null) {
                    model.alternateActionModel
                } else {
                    model.actionModel
                }
                return action
            }
            is FTHeartAtomModel -> {
                return model.actionModel
            }
            is FTBadgeImageWithRoundBGToggleMoleculeModel->{
                return model.action
            }
            else -> {
                return null
            }
        }
    }
}
