/*
 * Turns a JSON page response into a grouped section list model. parseSections keeps the root
 * object in pageObj and walks its sections array, adding header, row and footer delegates to one
 * flat list. For each section index it also records that section's delegates in sectionMap, and it
 * maps each section id to its index in sectionListIDToIndexMap. Rows take rounded-corner styles
 * from their position in the section, and missing lines and margins get defaults.
 * getSectionListTemplateModel runs the steps in order: sections, then footer, then page flags read
 * from pageObj, then header. Last, it hands both maps to the model.
 */
package com.pelvatix.fintech.atomic.converters.templates.view

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.models.base.SectionItemModel
import com.pelvatix.fintech.atomic.models.base.SectionItemStyle
import com.pelvatix.fintech.atomic.models.molecules.LazyloadGroupedSectionModel
import com.pelvatix.fintech.atomic.models.templates.views.GroupSectionListTemplateModel
import com.cybemex.hss.myverizon.atomic.assemblers.exception.RequiredFieldMissingException
import com.cybemex.hss.myverizon.atomic.assemblers.templates.SectionListTemplateConverter
import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.LineType
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.base.CommonPropModel
import com.cybemex.hss.myverizon.atomic.models.molecules.AccordionListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderMoleculeContainerModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.templates.SectionListTemplateModel

import timber.log.Timber

/**
 * Builds its model by overriding getModel and parseSections. The parsing state lives in the three
 * fields below, which persist on the instance between calls.
 */
open class GroupSectionListTemplateViewConverter : SectionListTemplateConverter() {

    /**
     * Maps a section's JSON "id" to its position in the sections array. It is created on first use
     * and never cleared by this class.
     */
    var sectionListIDToIndexMap: MutableMap<String, Int>? = null
    /**
     * Maps each section index to the delegates (header, rows, footer) parsed for it. It is created
     * on first use and never cleared here.
     */
    var sectionMap: MutableMap<Int, MutableList<DelegateModel>>? = null
    /**
     * Root JSON object stored by parseSections; the flag setters read it afterwards, so
     * parseSections must run first.
     */
    var pageObj: JsonObject? = null

    /**
     * Silently does nothing unless addSectionToSectionMap has already created the list for
     * categoryIndex.
     */
    fun updateSectionsInSectionMap(categoryIndex: Int, item: DelegateModel) {
        if (sectionMap != null) {
            sectionMap!![categoryIndex]?.add(item)
        }
    }

    /**
     * Same precondition as the single-item overload: the list for categoryIndex must already
     * exist, otherwise the items are dropped.
     */
    fun updateSectionsInSectionMap(categoryIndex: Int, items: List<DelegateModel>) {
        if (sectionMap != null) {
            sectionMap!![categoryIndex]?.addAll(items)
        }
    }

    override fun getModel(): GroupSectionListTemplateModel {
        return GroupSectionListTemplateModel()
    }

    /**
     * Called after the section list is built, so inserting the header at position 0 shifts list
     * positions but not the section indices used as sectionMap keys.
     */
    private fun parseHeaderAndSubHeader(jsonResponse: String, model: GroupSectionListTemplateModel) {
        var subHeaderModel: BaseModel? = null
        val subHeader = dynamicConverter.getObject(jsonResponse, "subHeader")
        if (subHeader != null) {
            // A subHeader makes the header anchored, so it stays out of the scrolling list. When
            // there is no subHeader, anchorHeader keeps whatever value the model already had.
            model.anchorHeader = true
            model.sectionListMap = (sectionMap) as MutableMap<Int, List<DelegateModel>>?
            subHeaderModel = dynamicConverter.getMoleculeDirect(subHeader)
        }
        model.subHeader = subHeaderModel
        val headerModel = parseHeader(jsonResponse)

        var anchorHeaderModel: BaseModel? = null
        if (headerModel != null) {
            // An anchored header is stored raw; otherwise it is wrapped as a delegate and becomes
            // the first list entry.
            if (model.anchorHeader) {
                anchorHeaderModel = headerModel
            } else {
                anchorHeaderModel = getHeaderDelegateModel(headerModel)
                model.list?.add(
                    0,
                    anchorHeaderModel
                )
            }
        }
        model.header = anchorHeaderModel
    }

    /**
     * A repeated id overwrites the earlier entry, so the last section with that id wins.
     */
    fun addSectionIdToSectionIndex(categoryIndex: Int, categoryGroupSectionId: String = "") {
        if (sectionListIDToIndexMap == null) {
            sectionListIDToIndexMap = mutableMapOf()
        }
        sectionListIDToIndexMap?.put(categoryGroupSectionId, categoryIndex)
    }

    /**
     * Must run before updateSectionsInSectionMap for that index; calling it again for the same
     * index replaces the list with an empty one.
     */
    fun addSectionToSectionMap(categoryIndex: Int) {
        if (sectionMap == null) {
            sectionMap = mutableMapOf()
        }

        val itemList: MutableList<DelegateModel> = mutableListOf()
        sectionMap?.put(categoryIndex, itemList)
    }

    /**
     * Wraps one row's JSON as a SectionItemModel and fills in defaults. Requires
     * getCommonPropModel to return a non-null model, since it is dereferenced with !!.
     */
    open fun getDelegateModel(moleculeObject: JsonObject): SectionItemModel {
        val item = SectionItemModel()

        val model = dynamicConverter.getCommonPropModel(moleculeObject)
        // Only an explicit false survives; null and true both end up true, and the same applies to
        // vertical margins below.
        if (model!!.useHorizontalMargins != false) {
            model!!.useHorizontalMargins = true
        }
        if (model!!.useVerticalMargins != false) {
            model!!.useVerticalMargins = true
        }
        if (model!!.verticalAlignment == null) {
            model!!.verticalAlignment = Alignment.CENTER
        }
        item.commonPropModel = model
        item.moleculeName = dynamicConverter.getMoleculeName(moleculeObject)
        // Only listItem and collectionItem go through getMolecule; every other molecule type is
        // converted directly. The name is then forced to "listItem" either way.
        if (item.moleculeName == "listItem" || item.moleculeName == "collectionItem") {
            item.molecule = dynamicConverter.getMolecule(moleculeObject)
        } else {
            item.molecule = dynamicConverter.getMoleculeDirect(moleculeObject)
        }
        item.moleculeName = "listItem"
        item.lineAtomModel = dynamicConverter.getLine(moleculeObject)

        item.hideArrow = dynamicConverter.getHideArrow(moleculeObject)

        // Lazy-load rows get no action from their JSON.
        if (item.molecule?.moleculeName != "lazyloadListItem") {
            item.actionModel = dynamicConverter.getAction(moleculeObject)
        } else {
            Timber.d("don't set action for lazyload section")
        }
        item.style = dynamicConverter.getListItemStyle(moleculeObject)
        return item
    }


    /**
     * Handles a page whose content is a single "section" object rather than an array, so
     * everything is recorded under section index 0. Returns null when the key is absent, and an
     * empty list when "section" is not an object.
     */
    open fun getDelegatesFromSingleSection(jsonObject: JsonObject): List<DelegateModel>? {
        if (jsonObject.has("section")) {
            val sectionsList: MutableList<DelegateModel> = ArrayList()
            val sectionPass = jsonObject.get("section")

            if (sectionPass.isJsonObject) {
                var header: DelegateModel? = null
                val sectionModel = sectionPass.asJsonObject

                addSectionToSectionMap(0)                       //initialize/update to section map

                if (sectionModel.has("id")) {
                    val categoryGroupSectionId: String = sectionModel.get("id").asString
                    addSectionIdToSectionIndex(0, categoryGroupSectionId)
                }

                val currentCategoryIndex: Int

                // A real header sets the category index to 0. Without one, the category index
                // stays at -1 and a generated spacer header is used instead.
                if (sectionModel.has("header")) {
                    val headerObj = sectionModel["header"].asJsonObject
                    header = DelegateModel()
                    header.molecule = (dynamicConverter.getMoleculeDirect(headerObj))
                    header.moleculeName = header.molecule?.moleculeName ?: "sectionHeader"
                    header.commonPropModel =
                        dynamicConverter.getCommonPropModel(sectionModel["header"].asJsonObject)
                    // Headers always get an explicit "none" line, unlike rows, which only get one
                    // when theirs is missing.
                    val line = LineAtomModel(LineType.NONE.toString())
                    line.moleculeName = "line"
                    header.lineAtomModel = line
                    setDefaultHeaderMargins(header)
                    sectionsList.add(header)

                    updateSectionsInSectionMap(0, header)
                    header.percent
                    currentCategoryIndex = 0

                } else {
                    header = emptyHeader
                    sectionsList.add(header)
                    updateSectionsInSectionMap(0, header)
                    currentCategoryIndex = -1
                }

                if (sectionModel.has("rows")) {
                    val rowsPosition = sectionModel["rows"]
                    if (rowsPosition.isJsonArray) {
                        val rowArray = rowsPosition.asJsonArray
                        // drop a trailing null row
                        if (rowArray[rowArray.size() - 1] == null || rowArray[rowArray.size() - 1].toString() == "null") {
                            rowArray.remove(rowArray.size() - 1)
                        }
                        val itemList = parseRowsObject(rowArray, sectionsList, currentCategoryIndex)

                        if (!itemList.isNullOrEmpty()) {
                            updateSectionsInSectionMap(0, itemList)
                        }
                    }
                } else if (sectionModel.has("row")) {
                    // A lone "row" counts as both first and last in its section, so it is rounded
                    // on all corners.
                    val rowPosition = sectionModel["row"].asJsonObject
                    val rowItem = getDelegateModel(rowPosition)
                    rowItem.sectionItemStyle = SectionItemStyle.ALLROUNDED.toString().lowercase()
                    setDefaultLine(rowItem)
                    sectionsList.add(rowItem)
                    updateSectionsInSectionMap(0, rowItem)
                }

                if (sectionModel.has("footer")) {
                    val footerObj = sectionModel["footer"].asJsonObject
                    val item1 = getDelegateModel(footerObj)
                    setDefaultLine(item1)
                    // The footer is parsed like a row, then restyled as a section footer so it
                    // renders distinctly.
                    item1.style = (ListItemStyle.SECTIONFOOTER)
                    sectionsList.add(item1)
                    updateSectionsInSectionMap(0, item1)
                }
            }
            return sectionsList
        }
        return null
    }


    /**
     * Each access builds a new spacer header with 24 bottom padding and 0 top padding, so
     * headerless sections still get space above their rows.
     */
    open val emptyHeader: SectionItemModel
        get() {
            val headerItem = SectionItemModel()
            headerItem.moleculeName = "listItem"
            val header = HeaderMoleculeContainerModel()
            header.moleculeName = "header"
            val common = CommonPropModel()
            common.useVerticalMargins = true
            common.bottomPadding = 24f
            common.topPadding = 0f
            header.commonPropModel = (common)
            headerItem.molecule = (header)
            setDefaultLine(headerItem)
            return headerItem
        }


    /**
     * Walks the "sections" array and returns the flat delegate list, or null without that key. The
     * section index counts every array element, even non-objects, so sectionMap keys match array
     * positions. The category index counts only sections that have a header, starting at -1. For
     * sections [A with header, B without, C with header], the section indices are 0, 1, 2 and the
     * category indices are 0, 0, 1.
     */
    open fun getSectionList(jsonObject: JsonObject): MutableList<DelegateModel>? {
        if (jsonObject.has("sections")) {
            val sectionsList: MutableList<DelegateModel> = ArrayList()
            val sectionsPass = jsonObject.get("sections")

            var currentSectionIndex = -1
            var currentCategoryIndex = -1

            if (sectionsPass.isJsonArray) {
                val sectionArray = sectionsPass.asJsonArray
                for (sectionObj in sectionArray) {
                    currentSectionIndex++
                    addSectionToSectionMap(currentSectionIndex)
                    if (sectionObj.isJsonObject) {
                        val sectionModel = sectionObj.asJsonObject
                        var header: DelegateModel? = null

                        if (sectionModel.has("id")) {
                            val categoryGroupSectionId: String = sectionModel.get("id").asString
                            addSectionIdToSectionIndex(currentSectionIndex, categoryGroupSectionId)
                        }

                        if (sectionModel.has("header")) {
                            val headerObj = sectionModel["header"].asJsonObject
                            header = DelegateModel()
                            header.molecule = dynamicConverter.getMoleculeDirect(headerObj)
                            header.moleculeName = header.molecule?.moleculeName ?: "sectionHeader"
                            header.commonPropModel =
                                dynamicConverter.getCommonPropModel(sectionModel["header"].asJsonObject)
                            val line = LineAtomModel(LineType.NONE.toString())
                            line.moleculeName = "line"
                            header.lineAtomModel = line
                            setDefaultHeaderMargins(header)
                            currentCategoryIndex++
                            sectionsList.add(header)

                            updateSectionsInSectionMap(currentSectionIndex, header)
                            header.percent

                        } else {
                            header = emptyHeader
                            sectionsList.add(header)
                            updateSectionsInSectionMap(currentSectionIndex, header)
                        }

                        if (sectionModel.has("rows")) {
                            val rowsPosition = sectionModel["rows"]
                            if (rowsPosition.isJsonArray) {
                                val rowArray = rowsPosition.asJsonArray
                                // drop a trailing null row
                                if (rowArray[rowArray.size() - 1] == null || rowArray[rowArray.size() - 1].toString() == "null") {
                                    rowArray.remove(rowArray.size() - 1)
                                }
                                val itemList = parseRowsObject(rowArray, sectionsList, currentCategoryIndex)

                                if (!itemList.isNullOrEmpty()) {
                                    updateSectionsInSectionMap(currentSectionIndex, itemList)
                                }
                            }
                        } else if (sectionModel.has("row")) {
                            val rowPosition = sectionModel["row"].asJsonObject
                            val rowItem = getDelegateModel(rowPosition)
                            rowItem.sectionItemStyle = SectionItemStyle.ALLROUNDED.toString().lowercase()
                            setDefaultLine(rowItem)
                            sectionsList.add(rowItem)
                            updateSectionsInSectionMap(currentSectionIndex, rowItem)
                            // Only the single-"row" form stamps the section index onto a lazy-load
                            // molecule's action; rows from a "rows" array do not get it here.
                            setSectionIndexForLazyLoadItem(currentSectionIndex, rowItem)
                        }

                        if (sectionModel.has("footer")) {
                            val footerObj = sectionModel["footer"].asJsonObject
                            val item1 = getDelegateModel(footerObj)
                            setDefaultLine(item1)
                            item1.style = ListItemStyle.SECTIONFOOTER
                            sectionsList.add(item1)
                            updateSectionsInSectionMap(currentSectionIndex, item1)
                        }
                    }
                }
            }
            return sectionsList
        }
        return null
    }

    /**
     * Has no effect unless the molecule is a LazyloadGroupedSectionModel with a non-null action.
     */
    fun setSectionIndexForLazyLoadItem(categoryIndex: Int, item: DelegateModel) {
        if (item.molecule is LazyloadGroupedSectionModel)
            (item.molecule as LazyloadGroupedSectionModel).action?.sectionIndex = categoryIndex
    }

    /**
     * Builds the model via the base getListTemplateModel, then layers on the grouped-section data.
     */
    public override fun getSectionListTemplateModel(jsonResponse: String): SectionListTemplateModel {
        val model = getListTemplateModel(jsonResponse)
        try {
            model.list = parseSections(jsonResponse)
            val f = parseFooter(jsonResponse)
            var model2: BaseModel? = f
            if (f != null) {
                // An unanchored footer is wrapped and appended as the last list entry. Either way,
                // model.footer holds what was produced.
                if (!model.anchorFooter) {
                    model2 = getFooterDelegateModel(f)
                    if (model.list != null) {
                        model2?.let {
                            model.list?.add(
                                model.list!!.size, it as DelegateModel
                            )
                        }
                    }
                }
            }
            model.footer = model2
        } catch (e: RequiredFieldMissingException) {
            e.pageType = model.pageType ?: ""
            e.template = model.template ?: ""
            throw (e)
        }

        (model as GroupSectionListTemplateModel).let { model ->
            setStickyHeaderFlag(model)
            setAlphabeticScrollFlag(model)
            parseHeaderAndSubHeader(jsonResponse, model)
            addBehaviorsFromModels(model)
            // Assigned after parseHeaderAndSubHeader, so this map assignment is the one that
            // remains.
            model.sectionListMap = sectionMap as MutableMap<Int, List<DelegateModel>>?
            model.sectionListIDToIndexMap = sectionListIDToIndexMap
        }

        return model
    }

    /**
     * Appends every JSON-object row to list and returns the new items, or null if none are
     * objects. Non-object entries are skipped, but positions still use raw array indices and size.
     * For example, in [obj, 5, obj] the last object is at index 2 of 3 and so is styled
     * bottom-rounded.
     */
    open fun parseRowsObject(
        rowArray: JsonArray,
        list: MutableList<DelegateModel>,
        currentCategoryIndex: Int
    ): List<DelegateModel>? {
        var sectionItemList: ArrayList<SectionItemModel>? = null
        val itemArray = rowArray.asJsonArray
        for (i in 0 until itemArray.size()) {
            val rowItem = itemArray[i]
            if (rowItem.isJsonObject) {
                if (sectionItemList == null) {
                    sectionItemList = ArrayList()
                }
                val moleculeObject = rowItem.asJsonObject
                val item = getDelegateModel(moleculeObject)
                setRoundedCornerTypeAndDivider(itemArray, item, i)
                sectionItemList.add(item)
            }
        }
        if (sectionItemList != null) {
            list.addAll(sectionItemList)
        }
        return sectionItemList
    }

    /**
     * apply runs even on a null result, so pageObj becomes null when the lookup fails. A missing
     * root or missing "sections" yields an empty list.
     */
    override fun parseSections(jsonResponse: String): MutableList<DelegateModel> {
        return dynamicConverter.getObject(jsonResponse, "", true).apply { pageObj = this }?.let { obj ->
            getSectionList(obj) ?: ArrayList()
        } ?: ArrayList()
    }

    /**
     * Checks the delegate's own common props but writes defaults onto its molecule's common props.
     * Unset vertical margins give the molecule 24 top and 0 bottom padding; unset horizontal
     * margins give 0 side padding.
     */
    open fun setDefaultHeaderMargins(item: DelegateModel) {
        if (item.commonPropModel.useVerticalMargins == null) {
            item.molecule?.commonPropModel?.useVerticalMargins =
                true // set top and bottom margin to true for header
            item.molecule?.commonPropModel?.topPadding = 24f
            item.molecule?.commonPropModel?.bottomPadding = 0f

        }

        if (item.commonPropModel.useHorizontalMargins == null) {
            item.molecule?.commonPropModel?.useHorizontalMargins = true
            item.molecule?.commonPropModel?.leftPadding = 0f
            item.molecule?.commonPropModel?.rightPadding = 0f
        }
    }


    /**
     * Existing lines that have a type are kept; only a missing line or one without a type is
     * replaced with a "none" line.
     */
    open fun setDefaultLine(item: DelegateModel) {
        if (item.lineAtomModel == null || item.lineAtomModel!!.type == null) {
            val line = LineAtomModel(LineType.NONE.toString().lowercase())
            line.moleculeName = "line"
            item.lineAtomModel = line
        }
    }


    /**
     * Picks a corner style from the row's position within its section. The single-row case is
     * checked first, so a lone row is never treated as first or last. For three rows, the styles
     * are top-rounded, square and bottom-rounded.
     */
    open fun setRoundedCornerTypeAndDivider(rows: JsonArray, item: SectionItemModel, index: Int) {

        when {
            rows.size() == 1 -> {
                item.sectionItemStyle = SectionItemStyle.ALLROUNDED.toString().lowercase()
                setDefaultLine(item)
            }
            // For the first row, accordion children are squared off so that only the outer item
            // shows the top rounding.
            index == 0 -> {
                (item.molecule as? AccordionListItemMoleculeModel)?.molecules?.forEach {
                    (it as? SectionItemModel)?.sectionItemStyle = SectionItemStyle.SQUARE.toString()
                }

                item.sectionItemStyle = SectionItemStyle.TOPROUNDED.toString().lowercase()
            }
            // The last row gets a default line and ends bottom-rounded, and the final accordion
            // child also gets a default line.
            index == rows.size() - 1 -> {
                setDefaultLine(item)
                val accodion = (item.molecule as? AccordionListItemMoleculeModel)

                accodion?.molecules?.forEachIndexed { i, it ->
                    if (i == accodion.molecules!!.size - 1) {
                        (it as? SectionItemModel)?.sectionItemStyle = SectionItemStyle.BOTTOMROUNDED.toString()
                        setDefaultLine(it)
                    } else {
                        // default style
                        item.sectionItemStyle = SectionItemStyle.SQUARE.toString()
                    }
                }

                (item.molecule as? AccordionListItemMoleculeModel)?.molecules?.forEach {
                    (it as? SectionItemModel)?.sectionItemStyle = SectionItemStyle.SQUARE.toString()
                }
                item.sectionItemStyle = SectionItemStyle.BOTTOMROUNDED.toString().lowercase()
            }
            else -> {

                (item.molecule as? AccordionListItemMoleculeModel)?.molecules?.forEach {
                    (it as? SectionItemModel)?.sectionItemStyle = SectionItemStyle.SQUARE.toString()
                }

                item.sectionItemStyle = SectionItemStyle.SQUARE.toString().lowercase()
            }
        }

    }


    /**
     * Does nothing when pageObj is null; when pageObj exists but has no key, the flag defaults to
     * false.
     */
    open fun setStickyHeaderFlag(model: GroupSectionListTemplateModel?) {
        pageObj?.let {
            if (it.has("stickySectionHeader")) {
                model?.stickySectionHeader = it.get("stickySectionHeader").asBoolean
            } else {
                model?.stickySectionHeader = false
            }
        }
    }

    /**
     * Follows the same rules as the sticky-header flag: nothing happens without pageObj, and a
     * missing key means false.
     */
    open fun setAlphabeticScrollFlag(model: GroupSectionListTemplateModel?) {
        pageObj?.let {
            if (it.has("alphabeticScroll")) {
                model?.alphabeticScroll = it.get("alphabeticScroll").asBoolean
            } else {
                model?.alphabeticScroll = false
            }
        }
    }
}
