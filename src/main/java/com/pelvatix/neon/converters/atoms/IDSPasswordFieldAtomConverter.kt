/*
 * Builds a password field model from a transfer object by running the inherited edit-text
 * conversion first and then copying the password-specific extras. The duplicate and weak actions
 * go through the shared molecule factory, and the two messages are copied as they are. getModel
 * supplies the concrete model type that the cast in convert depends on.
 */
package com.pelvatix.neon.converters.atoms

import com.pelvatix.fintech.atomic.converters.atoms.FTEditTextAtomConverter
import com.pelvatix.fintech.atomic.models.atoms.FTEditTextAtomModel
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTEditTextAtom
import com.pelvatix.neon.models.atoms.IDSPasswordFieldAtomModel
import com.pelvatix.neon.transformobjects.atoms.IDSPasswordFieldAtom
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

/**
 * This is converter class responsible for converting IDSPasswordFieldAtom to IDSPasswordFieldAtomModel
 */
class IDSPasswordFieldAtomConverter : FTEditTextAtomConverter() {

    override fun convert(`object`: FTEditTextAtom?): FTEditTextAtomModel {
        // This cast has no check, so it throws ClassCastException if the base conversion returns
        // anything other than an IDSPasswordFieldAtomModel.
        val ret = super.convert(`object`) as IDSPasswordFieldAtomModel
        // A null input, or a plain FTEditTextAtom, skips this block and keeps only the base
        // edit-text fields.
        if (`object` is IDSPasswordFieldAtom) {
            // The safe cast stores null rather than throwing when the factory result is not an
            // ActionModel.
            ret.duplicateAction = MoleculeModelFactory.getMoleculeModel("action", null, `object`.duplicateAction) as? ActionModel
            ret.weakAction = MoleculeModelFactory.getMoleculeModel("action", null, `object`.weakAction) as? ActionModel
            ret.duplicateMessage = `object`.duplicateMessage
            ret.strengthMessage = `object`.strengthMessage
        }

        return ret
    }

    override fun getModel(): IDSPasswordFieldAtomModel = IDSPasswordFieldAtomModel()
}
