/*
 * Generic converter for radio buttons whose type parameters let subclasses reuse it for subtypes
 * of RadioButtonAtom and RadioButtonAtomModel. The base result is cast to RadioButtonAtomModel,
 * filled in, and then cast back to M. A missing state counts as unselected and is also recorded as
 * the initial value. Missing group names fall back to FormGroup defaults.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioButtonAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.RadioButtonAtom

open class RadioButtonAtomConverter<T : RadioButtonAtom, M : RadioButtonAtomModel> :
    BaseAtomicConverter<T, M>() {

    override fun convert(transferObject: T?): M {
        val radioButtonAtomModel = super.convert(transferObject) as RadioButtonAtomModel

        transferObject?.let {
            // A null state becomes false; initialValue below takes the same value, so the two
            // always start out equal.
            radioButtonAtomModel.state = it.state ?: false
            radioButtonAtomModel.enabled = it.enabled
            radioButtonAtomModel.fieldKey = it.fieldKey
            radioButtonAtomModel.actionModel =
                MoleculeModelFactory.getMoleculeModel("action", null, it.action) as? ActionModel
            radioButtonAtomModel.fieldValue = it.fieldValue
            // A null radioGroupName becomes FormGroup.DEFAULTRADIOGROUP.toString(), and a null
            // groupName becomes FormGroup.default.toString().
            radioButtonAtomModel.radioGroupName = it.radioGroupName ?: FormGroup.DEFAULTRADIOGROUP.toString()
            radioButtonAtomModel.initialValue = it.state ?: false
            radioButtonAtomModel.groupName = it.groupName ?: FormGroup.default.toString()
        }

        return radioButtonAtomModel as M
    }

    /**
     * This cast is unchecked, so a subclass whose M is a subtype needs its own getModel that
     * returns that subtype.
     */
    override fun getModel(): M = RadioButtonAtomModel() as M
}
