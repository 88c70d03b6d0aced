/*
 * Copies service, activeActionID and inactiveActionID from a CheckFeatureActiveAction onto a
 * CheckFeatureActiveActionModel. This happens after the base ActionConverter has filled the shared
 * fields.
 */
package com.pelvatix.neon.converters.actions

import androidx.compose.runtime.internal.StabilityInferred
import com.pelvatix.neon.models.actions.CheckFeatureActiveActionModel
import com.pelvatix.neon.transformobjects.actions.CheckFeatureActiveAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

@StabilityInferred(parameters = 1)
class CheckFeatureActiveActionConverter : ActionConverter() {

    override fun getModel(): ActionModel {
        return CheckFeatureActiveActionModel();
    }

    override fun getTransformObject(): Class<Action> {
        return CheckFeatureActiveAction::class.java as Class<Action>
    }

    override fun convert(ito: Action?): ActionModel {
        val model = super.convert(ito) as CheckFeatureActiveActionModel;
        if (ito is CheckFeatureActiveAction) {

            // The three values are plain copies, and the IDs are stored as they are, without being
            // resolved to actions here.
            model.service = ito.service
            model.activeActionID = ito.activeActionID
            model.inactiveActionID = ito.inactiveActionID
        }
        return model
    }
}
