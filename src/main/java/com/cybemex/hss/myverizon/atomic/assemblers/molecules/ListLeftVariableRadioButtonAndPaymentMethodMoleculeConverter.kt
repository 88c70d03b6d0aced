/*
 * Converts a payment-method list row into its view model, sending the image, the radio button and
 * the eyebrow-headline-body-link block each through its own converter.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.models.atoms.RadioButtonAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.RadioButtonAtom
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.RadioButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableRadioButtonAndPaymentMethodMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableRadioButtonAndPaymentMethodMolecule

class ListLeftVariableRadioButtonAndPaymentMethodMoleculeConverter : BaseAtomicConverter<ListLeftVariableRadioButtonAndPaymentMethodMolecule, ListLeftVariableRadioButtonAndPaymentMethodMoleculeModel>() {

    override fun getModel(): ListLeftVariableRadioButtonAndPaymentMethodMoleculeModel {
        return ListLeftVariableRadioButtonAndPaymentMethodMoleculeModel()
    }

    override fun convert(transferObject: ListLeftVariableRadioButtonAndPaymentMethodMolecule?): ListLeftVariableRadioButtonAndPaymentMethodMoleculeModel {
        val model = super.convert(transferObject)
        // For a null transfer object all three children stay unset on the model the base converter
        // produced.
        transferObject?.let { molecule ->
            model.image = ImageAtomConverter().convert(molecule.image)
            // The radio button converter needs explicit type arguments here: RadioButtonAtom in,
            // RadioButtonAtomModel out.
            model.radioButton = RadioButtonAtomConverter<RadioButtonAtom, RadioButtonAtomModel>().convert(molecule.radioButton)
            model.eyebrowHeadlineBodyLinkMolecule = EyebrowHeadlineBodyLinkMoleculeConverter().convert(molecule.eyebrowHeadlineBodyLinkMolecule)
        }
        return model
    }

}
