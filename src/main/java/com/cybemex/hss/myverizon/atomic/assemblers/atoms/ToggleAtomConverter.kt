/*
 * Maps a toggle transfer object onto a ToggleAtomModel: state, four tint colors, two actions, form
 * fields, accessibility texts, enabled flag and molecule id. Both the action and the alternate
 * action are built through MoleculeModelFactory under the "action" key. Each is kept only if it is
 * an ActionModel. initialValue and groupName get defaults when the payload omits them, while the
 * other fields are copied as given.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ToggleAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ToggleAtom

open class ToggleAtomConverter : BaseAtomicConverter<ToggleAtom, ToggleAtomModel>() {

    override fun getModel(): ToggleAtomModel {
        return ToggleAtomModel()
    }

    override fun convert(transferObject: ToggleAtom?): ToggleAtomModel {
        val model = super.convert(transferObject)
        transferObject?.let { to ->
            model?.let { m ->
                m.state = to.state
                m.onTintColor = to.onTintColor
                m.offTintColor = to.offTintColor
                m.onKnobTintColor = to.onKnobTintColor
                m.offKnobTintColor = to.offKnobTintColor
                // A factory result that is not an ActionModel becomes null through the safe cast.
                // The same holds for the alternate action.
                m.actionModel = MoleculeModelFactory.getMoleculeModel("action", null, to.action) as? ActionModel
                m.alternateActionModel = MoleculeModelFactory.getMoleculeModel("action", null, to.alternateAction) as? ActionModel
                // state may stay null while initialValue becomes false. A state of true gives true
                // for both.
                m.initialValue = to.state ?: false
                m.fieldKey = to.fieldKey
                // Every toggle without a group name gets the same fallback, the string form of
                // FormGroup.default.
                m.groupName = to.groupName ?: FormGroup.default.toString()
                m.enabled = to.enabled
                m.dynamicHeadlineBodyToggle = to.dynamicHeadlineBodyToggle
                m.dynamicOnAccessibilityText = to.dynamicOnAccessibilityText
                m.dynamicOffAccessibilityText = to.dynamicOffAccessibilityText
                m.accessibilityText = to.accessibilityText
                m.moleculeId = to.moleculeId
            }
        }
        return model
    }
}
