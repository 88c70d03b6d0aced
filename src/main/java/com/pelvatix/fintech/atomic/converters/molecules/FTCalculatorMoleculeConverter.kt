/*
 * Converts a calculator molecule into its model: the title goes through LabelAtomConverter, and
 * each slider goes through FTSliderMoleculeConverter into a freshly built list.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTCalculatorMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTSliderMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTCalculatorMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class FTCalculatorMoleculeConverter :
    BaseAtomicConverter<FTCalculatorMolecule, FTCalculatorMoleculeModel>() {
    override fun getModel(): FTCalculatorMoleculeModel {
        return FTCalculatorMoleculeModel()
    }

    override fun convert(jsonObject: FTCalculatorMolecule?): FTCalculatorMoleculeModel {
        val model = super.convert(jsonObject)
        if(jsonObject != null) {
            model.title = LabelAtomConverter().convert(jsonObject.title)
            // The list is assigned even when sliders is null, so a non-null input yields a
            // non-null, possibly empty, sliders list; null entries are dropped, so [a, null, b]
            // becomes two slider models.
            val sliderList  = ArrayList<FTSliderMoleculeModel>()
            jsonObject.sliders?.forEach {
                if(it != null)
                    sliderList.add(FTSliderMoleculeConverter().convert(it))
            }
            model.sliders = sliderList

        }
        return model
    }
}
