/*
 * Builds a ListTemplateModel from a raw JSON page response. The page object is deserialized to a
 * ListTemplate with the shared Gson and converted by the three-layer base, which here also copies
 * singleCellSelection. The response is then parsed again for form rules, the separator line, the
 * list, the accessibility flag, header and footer, with behaviors gathered last. An unanchored
 * header or footer is wrapped as a delegate and inserted at the start or end of the list, so the
 * list must be set first. SectionListTemplateConverter builds on getListTemplateModel and swaps in
 * its own model type through getModel.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.templates

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.exception.RequiredFieldMissingException
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.ListConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.templates.ListTemplateModel
import com.cybemex.hss.myverizon.atomic.net.tos.templates.ListTemplate

open class ListTemplateConverter : ThreeLayerStyleTemplateConverter<ListTemplate, ListTemplateModel>() {

    /**
     * singleCellSelection is copied only when the transfer object is non-null.
     */
    override fun convert(transferObject: ListTemplate?): ListTemplateModel = super.convert(transferObject).apply {
        transferObject?.let {
            this.singleCellSelection = it.singleCellSelection
        }
    }

    /**
     * SectionListTemplateConverter overrides this to return a SectionListTemplateModel and later
     * casts the result of getListTemplateModel to that type.
     */
    override fun getModel() = ListTemplateModel()

    open fun getListTemplateModel(jsonResponse: String): ListTemplateModel {
        val pageObject = dynamicConverter.getObject(jsonResponse, "", true)
        val listTemplateModel = convert(MoleculeModelFactory.GSON.fromJson<ListTemplate>(pageObject, ListTemplate::class.java))
        try {
            listTemplateModel.formRuleModelList = parseFormRules(jsonResponse)

            listTemplateModel.line = parseLine(jsonResponse)

            listTemplateModel.list = parseList(jsonResponse)

            listTemplateModel.importantForAccessibility = parseImportantForAccessibility(jsonResponse)

            // Unanchored header and footer scroll with the content, so they are wrapped and put into the list
            val header = parseHeader(jsonResponse)
            // The header delegate goes to index 0 of the list parsed just above; an anchored
            // header is only stored on the model.
            listTemplateModel.header = if (header != null && !listTemplateModel.anchorHeader) {
                getHeaderDelegateModel(header).also { listTemplateModel.list?.add(0, it) }
            } else {
                header
            }

            val footer = parseFooter(jsonResponse)
            listTemplateModel.footer = if (footer != null && !listTemplateModel.anchorFooter) {
                getFooterDelegateModel(footer).also {
                    // Appends at index size, after every list item and after any header inserted
                    // above.
                    listTemplateModel.list?.add(listTemplateModel.list!!.size, it)
                }
            } else {
                footer
            }

            listTemplateModel.addBehaviorsFromModels()
        } catch (e: RequiredFieldMissingException) {
            // Null page type or template becomes an empty string before the same exception is
            // rethrown.
            e.pageType = listTemplateModel.pageType ?: ""
            e.template = listTemplateModel.template ?: ""
            throw e
        }

        return listTemplateModel
    }

    fun parseImportantForAccessibility(jsonResponse: String): Boolean {
        // Reads the page object under the "Page" key and leaves the flag's value to the dynamic
        // converter.
        val page = dynamicConverter.getObject(jsonResponse, "Page", true)
        return dynamicConverter.getImportantForAccessibility(page)
    }

    fun parseLine(jsonResponse: String): LineAtomModel? {
        val line = dynamicConverter.getObject(jsonResponse, "line")
        return if (line != null) {
            // The safe cast yields null when the "line" molecule is of another type, instead of
            // throwing.
            dynamicConverter.getMoleculeDirect(line) as? LineAtomModel
        } else {
            null
        }
    }

    fun parseList(jsonResponse: String): MutableList<DelegateModel> {
        val list = ListConverter().getList(jsonResponse)
        if (list != null) {
            // Margins are on unless explicitly turned off
            for (i in 0 until list.size) {
                // Unlike CollectionTemplateConverter, the flags are changed in place on the parsed
                // items: null becomes true, and an explicit false is left unchanged.
                if (list[i].commonPropModel.useHorizontalMargins != false) {
                    list[i].commonPropModel.useHorizontalMargins = true
                }
                if (list[i].commonPropModel.useVerticalMargins != false) {
                    list[i].commonPropModel.useVerticalMargins = true
                }
            }
        }

        // A null list becomes a new empty list, so header and footer delegates can still be added
        // to it.
        return list ?: ArrayList()
    }

    /**
     * Registers on MoleculeModelFactory itself, not on this converter, so the supplier applies to
     * every later lookup of that molecule name.
     */
    fun registerModelSupplier(moleculeName: String, modelSupplier: MoleculeModelFactory.ModelSupplier<out BaseModel?>) {
        MoleculeModelFactory.registerModelSupplier(moleculeName, modelSupplier)
    }
}
