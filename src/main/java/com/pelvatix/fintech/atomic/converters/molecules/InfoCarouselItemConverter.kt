/*
 * Builds InfoCarouselItemModel entries for an info carousel straight from JSON.
 * getInfoCarouselItem parses the object with the factory's Gson and runs the inherited
 * carousel-item conversion. It then converts the headline, the body and two buttons, picks the
 * inner molecule by molecule name, turns margins on by default and attaches any action. An object
 * without a moleculeName is dropped by returning null.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.models.molecules.InfoCarouselItemModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.InfoCarouselItem
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.CarouselItemConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselItemModel

class InfoCarouselItemConverter: CarouselItemConverter(){
    private val utilConverter: DynamicMoleculeConverterUtil = DynamicMoleculeConverterUtil()


    /**
     * getInfoCarouselItem casts convert's result to InfoCarouselItemModel, which matches the type
     * returned here.
     */
    override fun getModel(): CarouselItemModel = InfoCarouselItemModel()

    fun getInfoCarouselItem(jsonObject: JsonObject): InfoCarouselItemModel? {
        // Without a moleculeName the method returns null, and InfoCarouselMoleculeConverter leaves
        // that entry out.
        if(jsonObject.has("moleculeName")){
        val moleculeModel = MoleculeModelFactory.GSON.fromJson(jsonObject, InfoCarouselItem::class.java)
        val model = convert(moleculeModel) as InfoCarouselItemModel
        moleculeModel?.apply {
            this.headline?.let {
                model.headline = LabelAtomConverter().convert(it)
            }
            this.body?.let {
                model.body = LabelAtomConverter().convert(it)
            }
            this.primary?.let {
                model.primary = ButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel>().convert(it)
            }
            this.secondary?.let {
                model.secondary = ButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel>().convert(it)
            }
        }
        val moleculeName = jsonObject["moleculeName"].asString
        // An FTCarouselStepperItem carries its own nested molecule, resolved from the JSON. Any
        // other name uses the model's getHeadlineBodyMolecule, which is called after headline and
        // body have been set.
        if (moleculeName == "FTCarouselStepperItem"){
            model.molecule = DynamicMoleculeConverterUtil().getMolecule(jsonObject)
        } else{
            model.molecule = model.getHeadlineBodyMolecule()
        }
        // Margins default to on: a null or true value becomes true, and only an explicit false is
        // kept.
        if(model.commonPropModel.useVerticalMargins != false) {
            model.commonPropModel.useVerticalMargins = true
        }
            if(model.commonPropModel.useHorizontalMargins != false) {
                model.commonPropModel.useHorizontalMargins = true
            }
        
        if (jsonObject.has("action")) {
            model.actionModel = utilConverter.getAction(jsonObject)
        }
        return model
        }
            return null
    }
}
