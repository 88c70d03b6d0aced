/*
 * Converts a biometric settings molecule into a model with two label-and-toggle pairs, one for
 * touchId and one for faceId. Each pair is a BiometricDetailsModel built from its own label and
 * toggle atom converters.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ToggleAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.BiometricDetailsModel
import com.cybemex.hss.myverizon.atomic.models.molecules.BiometricLabelToggleMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.BiometricLabelToggleMolecule

open class BiometricLabelToggleMoleculeConverter :
    BaseAtomicConverter<BiometricLabelToggleMolecule, BiometricLabelToggleMoleculeModel>() {
    override fun getModel(): BiometricLabelToggleMoleculeModel {
        return BiometricLabelToggleMoleculeModel()
    }

    override fun convert(transferObject: BiometricLabelToggleMolecule?): BiometricLabelToggleMoleculeModel {
        val model = super.convert(transferObject)
        if (transferObject != null) {
            // Both detail models are created whenever the transfer object exists, even if touchId
            // or faceId is absent. In that case the safe calls pass null to the atom converters,
            // so the resulting label and toggle depend on how those converters treat null.
            model.touchId = BiometricDetailsModel().also {
                it.label = LabelAtomConverter().convert(transferObject.touchId?.label)
                it.toggle = ToggleAtomConverter().convert(transferObject.touchId?.toggle)
            }
            model.faceId = BiometricDetailsModel().also {
                it.label = LabelAtomConverter().convert(transferObject.faceId?.label)
                it.toggle = ToggleAtomConverter().convert(transferObject.faceId?.toggle)
            }
        }
        return model
    }
}
