/*
 * Turns an AudioAtom into an AudioAtomModel by taking the base converter's result and filling in
 * two parts. The action is resolved through MoleculeModelFactory, and the delete button is built
 * by a new ImageButtonMoleculeConverter. A null input returns the base result with neither part
 * set.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ImageButtonMoleculeConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.AudioAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.AudioAtom

/**
 *
 * This is the class for audio to model converter.
 */
class AudioAtomConverter :
    BaseAtomicConverter<AudioAtom, AudioAtomModel>() {
    override fun convert(transferObject: AudioAtom?): AudioAtomModel {
        return super.convert(transferObject).also {
            transferObject?.let { toModel ->

                //action
                val actionModel = MoleculeModelFactory.getMoleculeModel("action", null, toModel.action)

                // Only an ActionModel from the factory is kept; any other model, or null, leaves
                // the action null.
                it.action = if (actionModel is ActionModel) {
                    actionModel
                } else null


                //deleteButton
                it.deleteButton = ImageButtonMoleculeConverter().convert(toModel.deleteButton)

            }
        }
    }

    /**
     * Returns a new, empty AudioAtomModel on every call.
     */
    override fun getModel(): AudioAtomModel {
        return AudioAtomModel()
    }

}
