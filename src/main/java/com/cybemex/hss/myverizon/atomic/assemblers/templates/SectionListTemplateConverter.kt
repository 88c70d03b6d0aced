/*
 * Builds a SectionListTemplateModel by first running the full list template build and then
 * replacing its list with the page's sections. Because the list is replaced, any header or footer
 * delegates the parent inserted are lost, so header and footer are parsed again and inserted into
 * the section list under the same anchoring rules. A RequiredFieldMissingException is tagged with
 * page type and template before being rethrown.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.templates

import com.cybemex.hss.myverizon.atomic.assemblers.exception.RequiredFieldMissingException
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.templates.SectionListTemplateModel

open class SectionListTemplateConverter : ListTemplateConverter() {

    override fun getModel() = SectionListTemplateModel()

    open fun getSectionListTemplateModel(jsonResponse: String): SectionListTemplateModel {
        // The parent call also gathers behaviors from its own list; they are not gathered again
        // after the list is swapped below.
        val listTemplateModel = getListTemplateModel(jsonResponse)
        try {
            listTemplateModel.list = parseSections(jsonResponse)

            val header = parseHeader(jsonResponse)
            listTemplateModel.header = if (header != null && !listTemplateModel.anchorHeader) {
                getHeaderDelegateModel(header).also { listTemplateModel.list?.add(0, it) }
            } else {
                header
            }

            // A null footer leaves the footer null; an anchored one is stored as parsed, otherwise
            // its delegate is appended after all sections.
            listTemplateModel.footer = parseFooter(jsonResponse)?.let {
                if (listTemplateModel.anchorFooter){
                    it
                }else{
                    getFooterDelegateModel(it).also {parsedDelegateModel ->
                        listTemplateModel.list?.add(listTemplateModel.list!!.size, parsedDelegateModel)
                    }
                }
            }

        } catch (e: RequiredFieldMissingException) {
            e.pageType = listTemplateModel.pageType ?: ""
            e.template = listTemplateModel.template ?: ""
            throw e
        }

        // The cast holds because getModel here supplies a SectionListTemplateModel to the parent's
        // convert.
        return listTemplateModel as SectionListTemplateModel
    }

    open fun parseSections(jsonResponse: String): MutableList<DelegateModel> {
        // When no page object is found, an empty list is returned; otherwise section margins
        // follow the same rule as parseList, with null turned into true and an explicit false left
        // as is.
        dynamicConverter.getObject(jsonResponse, "", true)?.also {
            val sections = dynamicConverter.getSectionList(it)
            if (sections != null) {
                for (i in 0 until sections.size) {
                    if (sections[i].commonPropModel.useHorizontalMargins != false) {
                        sections[i].commonPropModel.useHorizontalMargins = true
                    }
                    if (sections[i].commonPropModel.useVerticalMargins != false) {
                        sections[i].commonPropModel.useVerticalMargins = true
                    }
                }
            }

            return sections ?: ArrayList()
        }
        return arrayListOf()
    }
}
