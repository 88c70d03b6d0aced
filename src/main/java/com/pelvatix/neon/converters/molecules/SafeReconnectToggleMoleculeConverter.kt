/*
 * Standalone converter, not a BaseAtomicConverter subclass, so callers invoke convert directly;
 * each call builds a fresh model and fresh atom converters, and the nested actions all go through
 * the private action helper.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgConverter
import com.pelvatix.neon.models.molecules.SafeReconnectToggleMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.SafeReconnectToggleMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ToggleAtomConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ToggleAtomModel

/**
 * Builds the safe reconnect toggle: the inherited toggle fields come from ToggleAtomConverter,
 * copied onto a SafeReconnectToggleMoleculeModel, then the molecule's own parts are added.
 */
class SafeReconnectToggleMoleculeConverter {

    fun convert(transferObject: SafeReconnectToggleMolecule?): SafeReconnectToggleMoleculeModel {
        val model = SafeReconnectToggleMoleculeModel()
        // The molecule payload is handed to ToggleAtomConverter as a toggle, so the shared toggle
        // fields are read by that converter rather than here; this runs even when transferObject
        // is null.
        val toggle = ToggleAtomConverter().convert(transferObject)
        // Only the fields listed here are carried over; a toggle field not in this list stays at
        // the SafeReconnectToggleMoleculeModel default.
        model.state = toggle.state
        model.onTintColor = toggle.onTintColor
        model.offTintColor = toggle.offTintColor
        model.onKnobTintColor = toggle.onKnobTintColor
        model.offKnobTintColor = toggle.offKnobTintColor
        model.actionModel = toggle.actionModel
        model.alternateActionModel = toggle.alternateActionModel
        model.initialValue = toggle.initialValue
        model.fieldKey = toggle.fieldKey
        model.groupName = toggle.groupName
        model.enabled = toggle.enabled
        model.accessibilityText = toggle.accessibilityText
        model.moleculeId = toggle.moleculeId
        transferObject?.let { to ->
            model.updateOnActionResult = to.updateOnActionResult
            model.switchOnAction = action(to.switchOnAction)
            model.switchOffAction = action(to.switchOffAction)
            model.registerForActionResult = action(to.registerForActionResult)
            // roundImage and title stay null when absent instead of being converted from null.
            model.roundImage = to.roundImage?.let { FTBadgeImageWithRoundBgConverter().convert(it) }
            model.title = to.title?.let { LabelAtomConverter().convert(it) }
            // The payload sends the subtitle as a button; only its title is shown, as a label.
            model.subTitle = to.subTitle?.let { LabelAtomModel().apply { text = it.title } }
            // Unlike the as? casts elsewhere, this as cast throws ClassCastException if the
            // converter returns another model type.
            model.safeReconnectToggle = to.safeReconnectToggle?.let { ToggleAtomConverter().convert(it) as ToggleAtomModel }
        }
        return model
    }

    /**
     * Returns null for a null action without calling the factory, and null when the factory result
     * is not an ActionModel.
     */
    private fun action(action: com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action?): ActionModel? =
        action?.let { MoleculeModelFactory.getMoleculeModel("action", null, it) as? ActionModel }
}
