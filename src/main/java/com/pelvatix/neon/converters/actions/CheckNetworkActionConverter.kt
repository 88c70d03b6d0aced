/*
 * Converts a CheckNetworkAction into a CheckNetworkActionModel via NeonActionConverter. Its nested
 * offline-drawer action is converted by the custom converter chosen from that nested action's own
 * actionType.
 */
package com.pelvatix.neon.converters.actions

import androidx.compose.runtime.internal.StabilityInferred
import com.pelvatix.neon.models.actions.CheckNetworkActionModel
import com.pelvatix.neon.transformobjects.actions.CheckNetworkAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

@StabilityInferred(parameters = 1)
class CheckNetworkActionConverter : NeonActionConverter() {
    override fun getModel(): ActionModel {
        return CheckNetworkActionModel()
    }

    override fun getTransformObject(): Class<Action> {
        return CheckNetworkAction::class.java as Class<Action>
    }

    override fun convert(ito: Action?): ActionModel {
        val model = super.convert(ito) as CheckNetworkActionModel
        if (ito is CheckNetworkAction) {
            // When showOfflineDrawerAction or its actionType is null, the lookup receives an empty
            // key instead. If no converter comes back, the safe call assigns null rather than
            // throwing.
            model.showOfflineDrawerAction = ActionConverter.getCustomActionConverter(ito.showOfflineDrawerAction?.actionType?:"")?.convertNullableAction(ito.showOfflineDrawerAction)
        }
        return model
    }
}
