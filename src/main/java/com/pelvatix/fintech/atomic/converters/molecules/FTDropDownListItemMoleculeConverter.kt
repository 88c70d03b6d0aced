/*
 * Builds drop-down list item models from JSON in two ways. Both methods first map the whole
 * jsonObject onto the transfer object with the shared Gson instance and run convert, which adds
 * the converted dropDown atom. They then set the molecules list only when a "molecules" key is
 * present. getDropDownListItemModel reads molecules as a flat array of arrays of delegate
 * molecules. getFTDropDownListItemModel reads it as grouped sections, each with an optional
 * header, then rows or a single row, then an optional footer, and relies on one
 * GroupSectionListTemplateViewConverter for header margins, row parsing and default lines.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.converters.atoms.FTDropDownAtomConverter
import com.pelvatix.fintech.atomic.converters.templates.view.GroupSectionListTemplateViewConverter
import com.pelvatix.fintech.atomic.models.base.SectionItemModel
import com.pelvatix.fintech.atomic.models.base.SectionItemStyle
import com.pelvatix.fintech.atomic.models.molecules.FTDropDownListItemMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTDropDownListItemMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil
import com.cybemex.hss.myverizon.atomic.models.LineType
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.DropDownListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import java.util.Locale

class FTDropDownListItemMoleculeConverter :
    BaseAtomicConverter<FTDropDownListItemMolecule, FTDropDownListItemMoleculeModel>() {

    /**
     * When transferObject is null, the model from super.convert is returned without a dropDown
     * being set.
     */
    override fun convert(transferObject: FTDropDownListItemMolecule?): FTDropDownListItemMoleculeModel {
        return super.convert(transferObject).also {
            if (transferObject != null) {
                it.dropDown = FTDropDownAtomConverter().convert(transferObject.dropDown)
            }
        }
    }

    override fun getModel() = FTDropDownListItemMoleculeModel()

    /**
     * Turns each inner JSON element into a DelegateModel for getDropDownListItemModel.
     */
    private val utilConverter = DynamicMoleculeConverterUtil()
    /**
     * Builds section header molecules and their common properties in getFTDropDownListItemModel.
     */
    private val dynamicConverter = DynamicMoleculeConverterUtil()
    /**
     * One instance serves every section in getFTDropDownListItemModel for header margins, row
     * parsing, the empty header and default lines.
     */
    private val groupSectionListTemplateViewConverter = GroupSectionListTemplateViewConverter()
    fun getDropDownListItemModel(jsonObject: JsonObject): DropDownListItemMoleculeModel {
        val dropDownListItemMoleculeModel = convert(
            MoleculeModelFactory.GSON.fromJson(
                jsonObject,
                FTDropDownListItemMolecule::class.java
            )
        )
        GroupSectionListTemplateViewConverter().getSectionList(
            jsonObject
        )
        if (jsonObject.has("molecules")) {
            // molecules must be a JSON array whose elements are themselves arrays of objects,
            // since Gson's asJsonArray and asJsonObject throw otherwise. Each inner array becomes
            // one list in molArray, in the outer order.
            val molecules = jsonObject.get("molecules").asJsonArray
            val molArray: ArrayList<List<DelegateModel>> = java.util.ArrayList()
            for (eachMolListElement: JsonElement in molecules) {
                val molList: MutableList<DelegateModel> = ArrayList()
                for (eachMolElement: JsonElement in eachMolListElement.asJsonArray) {
                    val molecule: DelegateModel =
                        this.utilConverter.getDelegateModel(eachMolElement.asJsonObject)
                    // Margins default to on: a null or true flag becomes true and only an explicit
                    // false is kept, so a molecule that omits the flags still gets horizontal and
                    // vertical margins.
                    if (molecule.commonPropModel.useHorizontalMargins != false) {
                        molecule.commonPropModel.useHorizontalMargins = true
                    }
                    if (molecule.commonPropModel.useVerticalMargins != false) {
                        molecule.commonPropModel.useVerticalMargins = true
                    }
                    // Every delegate is renamed to dropdown_list_item, whatever name
                    // getDelegateModel gave it.
                    molecule.moleculeName = "dropdown_list_item"
                    molList.add(molecule)
                }
                molArray.add(molList)
            }
            dropDownListItemMoleculeModel.molecules = molArray
        }
        return dropDownListItemMoleculeModel
    }

    fun getFTDropDownListItemModel(jsonObject: JsonObject): DropDownListItemMoleculeModel =
        run {
            val dropDownListItemMoleculeModel = convert(
                MoleculeModelFactory.GSON.fromJson(
                    jsonObject,
                    FTDropDownListItemMolecule::class.java
                )
            )
            if (jsonObject.has("molecules")) {
                val moleculesObj = jsonObject.get("molecules")
                val molArray: ArrayList<List<DelegateModel>> = ArrayList<List<DelegateModel>>()
                // If molecules is not an array, the model's molecules are left as convert produced
                // them.
                if (moleculesObj.isJsonArray()) {
                    // parentPosition counts only sections that have a header and starts at -1, so
                    // the first header gives 0. For sections [header, no header, header],
                    // parseRowsObject receives 0, 0 and 1.
                    var parentPosition: Int = -1
                    for (eachSectionItem in moleculesObj.asJsonArray) {
                        // Array entries that are not JSON objects are skipped and produce no
                        // section.
                        if (eachSectionItem.isJsonObject()) {
                            val eachSection: MutableList<DelegateModel> = ArrayList()
                            val sectionObj = eachSectionItem.asJsonObject
                            if (sectionObj.has("header")) {
                                val sectionHeader = DelegateModel()
                                sectionHeader.molecule = this.dynamicConverter.getMoleculeDirect(
                                    sectionObj.get(
                                        "header"
                                    ).asJsonObject
                                )
                                // A header molecule that has no name of its own, or that came back
                                // null, is named sectionHeader.
                                sectionHeader.moleculeName = sectionHeader.molecule?.moleculeName ?: "sectionHeader"
                                sectionHeader.commonPropModel =
                                    this.dynamicConverter.getCommonPropModel(sectionObj.get("header").asJsonObject)
                                // Each header gets its own LineAtomModel of type NONE, set before
                                // setDefaultHeaderMargins runs.
                                val headerLine = LineAtomModel(LineType.NONE.toString())
                                headerLine.moleculeName = "line"
                                sectionHeader.lineAtomModel = headerLine
                                groupSectionListTemplateViewConverter.setDefaultHeaderMargins(
                                    sectionHeader
                                )
                                parentPosition++
                                eachSection.add(sectionHeader)
                                sectionHeader.percent
                            } else {
                                // A section without a header still starts with the shared
                                // emptyHeader, so every section list begins with a header entry
                                // and its rows follow it.
                                eachSection.add(
                                    groupSectionListTemplateViewConverter.emptyHeader
                                )
                            }
                            if (sectionObj.has("rows")) {
                                val rowArray: JsonElement = sectionObj.get("rows")
                                if (rowArray.isJsonArray) {
                                    val rowMolecules = rowArray.asJsonArray
                                    // drop a trailing null row
                                    if (rowMolecules.size() > 0 && (rowMolecules[rowMolecules.size() - 1] == null || rowMolecules[rowMolecules.size() - 1].toString() == "null")) {
                                        // Only one trailing null is removed, and the Gson array is
                                        // changed in place, so the caller's jsonObject loses that
                                        // element too. Nulls earlier in the array still go on to
                                        // parseRowsObject.
                                        rowMolecules.remove(rowMolecules.size() - 1)
                                    }
                                    groupSectionListTemplateViewConverter.parseRowsObject(
                                        rowMolecules,
                                        eachSection,
                                        parentPosition
                                    )
                                }
                            } else if (sectionObj.has(
                                    "row"
                                )
                            ) { // if there is only one item in the section(group)
                                // row is read only when rows is absent, and its single item is
                                // styled all-rounded.
                                val sectionItem: JsonObject = sectionObj.get("row").asJsonObject
                                val sectionItemModel: SectionItemModel =
                                    groupSectionListTemplateViewConverter.getDelegateModel(
                                        sectionItem
                                    )
                                // Locale.ROOT keeps the lowercased style name the same whatever
                                // the device locale.
                                sectionItemModel.sectionItemStyle =
                                    SectionItemStyle.ALLROUNDED.toString().lowercase(Locale.ROOT)
                                groupSectionListTemplateViewConverter.setDefaultLine(sectionItemModel)
                                eachSection.add(sectionItemModel)
                            }
                            // A footer is appended last, after any rows, with the default line and
                            // the section-footer style.
                            if (sectionObj.has("footer")) {
                                val footerObj = sectionObj.get("footer").asJsonObject
                                val footer: DelegateModel =
                                    groupSectionListTemplateViewConverter.getDelegateModel(footerObj)
                                groupSectionListTemplateViewConverter.setDefaultLine(footer)
                                footer.style = ListItemStyle.SECTIONFOOTER
                                eachSection.add(footer)
                            }
                            // A section with no rows, row or footer is still added, holding just
                            // its header entry.
                            molArray.add(eachSection)
                        }
                    }
                    dropDownListItemMoleculeModel.molecules = molArray
                }
            }
            dropDownListItemMoleculeModel
        }

}
