/*
 * Builds a grouped section list in which each category shows only its first page of rows, followed
 * by a "Show more" row, while the full row list of every category is kept aside. parseRowsObject
 * adds up to the page size of rows to the visible list, puts the show-more item at the slot just
 * past the page, and stores all of the category's rows in categorizedListMap under the category
 * index. getSectionListTemplateModel calls super, then attaches that map and the page size to the
 * result when it is a GroupSectionListTemplateModel. The page size comes from pageObj's
 * "paginationSize" and defaults to 10.
 */
package com.pelvatix.fintech.atomic.converters.templates.view

import com.google.gson.JsonArray
import com.pelvatix.fintech.atomic.models.base.SectionItemModel
import com.pelvatix.fintech.atomic.models.base.SectionItemStyle
import com.pelvatix.fintech.atomic.models.templates.views.GroupSectionListTemplateModel
import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ExternalLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.templates.SectionListTemplateModel
import java.util.Locale

class PagedGroupSectionListTemplateViewConverter : GroupSectionListTemplateViewConverter() {

    private val PAGINATION_SIZE_KEY = "paginationSize"

    /**
     * Maps a category index to every row parsed for that category. It is created on the first
     * parse and kept for the life of this converter instance, and a later parse of the same index
     * replaces its entry.
     */
    private var categorizedListMap: MutableMap<Int, List<DelegateModel>>? = null

    override fun getSectionListTemplateModel(jsonResponse: String) : SectionListTemplateModel {
        val sectionListTemplateModel = super.getSectionListTemplateModel(jsonResponse)
        if (sectionListTemplateModel is GroupSectionListTemplateModel) {
            val model = sectionListTemplateModel as GroupSectionListTemplateModel
            // The attached map holds whatever parseRowsObject has stored by the time super
            // returns.
            model.categorizedListMap = categorizedListMap
            // The return value is not needed here; the call is made so that it sets showMoreCount
            // on the model.
            getShowMoreCount(model)
        }
        return sectionListTemplateModel
    }

    /**
     * Returns the "paginationSize" value when pageObj has one and otherwise 10. It writes to the
     * model only when the key is present, so without the key the model's showMoreCount is left
     * unchanged. A call with no model only reads the value.
     */
    fun getShowMoreCount(model: GroupSectionListTemplateModel? = null) : Int {
        val pageObj = pageObj
        var count = 10
        if (pageObj != null && pageObj.has(PAGINATION_SIZE_KEY)) {
            count = pageObj.get(PAGINATION_SIZE_KEY).asInt
            model?.showMoreCount = count
        }
        return count
    }

    /**
     * Builds a bottom-rounded, centred list item with a "Show more" label and a 20x20 down caret.
     * Its "showMore" action carries both indices as strings. For example, rowsIndex 10 and
     * category 2 give {"rowsIndex":"10","currentCategoryIndex":"2"}, which tells the handler where
     * the hidden rows start and which category they belong to.
     */
    fun getShowMoreLink(rowsIndex: Int, currentCategoryIndex: Int) : SectionItemModel {
        val sectionItemModel = SectionItemModel()
        sectionItemModel.moleculeName="listItem"
        sectionItemModel.sectionItemStyle = SectionItemStyle.BOTTOMROUNDED.toString().lowercase(Locale.ROOT)
        val externalLinkMoleculeModel = ExternalLinkMoleculeModel()
        externalLinkMoleculeModel.moleculeName = "showMoreView"
        val labelAtomModel = LabelAtomModel()
        labelAtomModel.moleculeName = "label"
        labelAtomModel.text = "Show more"
        labelAtomModel.fontStyle = "REGULARBODYLARGE"
        externalLinkMoleculeModel.labelAtomModel = labelAtomModel
        externalLinkMoleculeModel.imageAtomModel = ImageAtomModel("ic_down_caret_blk", height = 20, width = 20)
        externalLinkMoleculeModel.imageAtomModel?.moleculeName = "image"
        sectionItemModel.molecule = externalLinkMoleculeModel
        val sectionItemActionModel = ActionModel()
        sectionItemActionModel.type = "showMore"
        sectionItemActionModel.action = "showMore"
        // The map is created here as a mutable map so the casts on the next two lines can add to
        // it.
        sectionItemActionModel.extraParameters = mutableMapOf()
        (sectionItemActionModel.extraParameters as MutableMap<String, String>).put("rowsIndex", rowsIndex.toString())
        (sectionItemActionModel.extraParameters as MutableMap<String, String>).put("currentCategoryIndex", currentCategoryIndex.toString())
        sectionItemModel.actionModel = sectionItemActionModel

        sectionItemModel.commonPropModel.useHorizontalMargins = true
        sectionItemModel.commonPropModel.useVerticalMargins = true
        sectionItemModel.commonPropModel.horizontalAlignment = Alignment.CENTER
        sectionItemModel.hideArrow = true

        return sectionItemModel
    }

    /**
     * Fills the visible list with the first page of rows plus a show-more item, and returns the
     * category's full list rather than the visible one.
     */
    override fun parseRowsObject(
        rowArray: JsonArray,
        list: MutableList<DelegateModel>,
        currentCategoryIndex: Int
    ): List<DelegateModel>? {

        val categorizedList : MutableList<DelegateModel> = mutableListOf()

        if (categorizedListMap == null) {
            categorizedListMap = mutableMapOf()
        }
        val rowArray = rowArray.asJsonArray
        rowArray.withIndex().forEach {
            val element= it.value
            // Elements that are not objects are skipped, but they still advance the index, so they
            // use up slots in the page count.
            if( element.isJsonObject ){
                val delegateModel = getDelegateModel(element.asJsonObject)
                setRoundedCornerTypeAndDivider(rowArray, delegateModel, it.index)
                // Null is treated as true; only an explicit false is kept.
                if (delegateModel.commonPropModel.useHorizontalMargins != false) {
                    delegateModel.commonPropModel.useHorizontalMargins = true
                }

                // With a page size of 10 and 15 rows, indices 0 to 9 are shown and at index 10 the
                // link is added in place of that row, so rows 10 to 14 exist only in
                // categorizedList. With exactly 10 rows, index 10 is never reached and no link
                // appears. The page size is read again from pageObj for every row.
                if (it.index<getShowMoreCount()){
                    list.add(delegateModel)
                }

                if (it.index==getShowMoreCount()){
                    list.add(getShowMoreLink(it.index, currentCategoryIndex))
                }

                categorizedList.add(delegateModel)
            }
        }
        categorizedListMap!!.put(currentCategoryIndex, categorizedList)
        return categorizedList
    }
}
