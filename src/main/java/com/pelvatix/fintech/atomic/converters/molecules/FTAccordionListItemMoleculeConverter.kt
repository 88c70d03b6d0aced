/*
 * Builds accordion list item models from both a typed transfer object and its raw JSON. The
 * inherited convert fills the base model, then the selected flag is set and the JSON's "molecules"
 * array and single "molecule" object are turned into nested models. Each array entry becomes a
 * SectionItemModel through getDelegateModel, which subclasses may override, using one
 * DynamicMoleculeConverterUtil for margins, names, lines, arrows, actions and style.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.models.base.SectionItemModel
import com.pelvatix.fintech.atomic.models.molecules.FTAccordionListItemMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTAccordionListItemMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.AccordionListItemMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil
import com.cybemex.hss.myverizon.atomic.models.base.CommonPropModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel

/**
 * A [AccordionListItemMoleculeConverter] converter class
 */
open class FTAccordionListItemMoleculeConverter : AccordionListItemMoleculeConverter<FTAccordionListItemMolecule,
        FTAccordionListItemMoleculeModel>() {

    /**
     * Shared by every getDelegateModel call on this converter instance.
     */
    val dynamicConverter = DynamicMoleculeConverterUtil()

    /**
     * A [Model] class to populate view.
     */
    override fun getModel() = FTAccordionListItemMoleculeModel()

    /**
     * A convert method to transform [FTAccordionListItemMolecule] to [FTAccordionListItemMoleculeModel] object
     * and [JsonObject] to [FTAccordionListItemMoleculeModel]
     */
    fun convert(transferObject: FTAccordionListItemMolecule?, jsonObject: JsonObject) =
            convert(transferObject).apply {
                // A null transfer object or a null selected value both yield false.
                selected = transferObject?.selected ?: false
                // The molecules list is replaced only when the key exists; entries keep JSON order
                // and each must be a JSON object.
                if (jsonObject.has("molecules")) {
                    val jsonMolArray = jsonObject.getAsJsonArray("molecules")
                    val moleculeDelegateModels = ArrayList<DelegateModel>()
                    val length = jsonMolArray.size()
                    for (index in 0 until length) {
                        val moleculeObject = jsonMolArray[index].asJsonObject
                        moleculeDelegateModels.add(getDelegateModel(moleculeObject))
                    }
                    molecules = moleculeDelegateModels
                }

                if (jsonObject.has("molecule")) {
                    val listItemObject = jsonObject.getAsJsonObject("molecule")
                    molecule = utilConverter.getMoleculeDirect(listItemObject)
                }
            }

    /**
     * Method to return [SectionItemModel] delegate Model oject from [JsonObject] molecules object.
     */
    open fun getDelegateModel(moleculeObject: JsonObject): SectionItemModel {
        val sectionItemModel = SectionItemModel()
        val commonPropModel: CommonPropModel = dynamicConverter.getCommonPropModel(moleculeObject)
        // Margins default to true: only an explicit false survives, so null becomes true while
        // false stays false.
        if (commonPropModel.useHorizontalMargins != false) commonPropModel.useHorizontalMargins = true
        if (commonPropModel.useVerticalMargins != false) commonPropModel.useVerticalMargins = true
        sectionItemModel.commonPropModel = commonPropModel
        sectionItemModel.moleculeName = dynamicConverter.getMoleculeName(moleculeObject)
        // Items already named listItem or collectionItem go through getMolecule, all others
        // through getMoleculeDirect; either way the name is then forced to listItem below, so
        // every delegate is handled as a list item.
        if (sectionItemModel.moleculeName == "listItem" || sectionItemModel.moleculeName == "collectionItem") {
            sectionItemModel.molecule = dynamicConverter.getMolecule(moleculeObject)
        } else {
            sectionItemModel.molecule = dynamicConverter.getMoleculeDirect(moleculeObject)
        }
        sectionItemModel.moleculeName = "listItem"
        sectionItemModel.lineAtomModel = dynamicConverter.getLine(moleculeObject)
        sectionItemModel.hideArrow = dynamicConverter.getHideArrow(moleculeObject)
        sectionItemModel.actionModel = dynamicConverter.getAction(moleculeObject)
        sectionItemModel.style = dynamicConverter.getListItemStyle(moleculeObject)
        return sectionItemModel
    }
}
