/*
 * Turns JSON molecule objects into the app's model objects. Simple readers pull one optional key
 * each and return null, false or a fallback when the key is missing. Builders combine those
 * readers: getStackModel goes through getStackItemList to getStackDelegateModel, while getList and
 * getSectionList go through getDelegateModel. All of these end in getMolecule or
 * getMoleculeDirect, which hand the molecule name and JSON to MoleculeModelFactory. getObject and
 * getArray parse a raw response string and look inside its top-level "Page" object; the only
 * shared state touched is CommonPropSingleton.globalHorizontalAlignment.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.organisms

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.LineType
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.Orientation
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.base.CommonPropModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListItemModel
import com.cybemex.hss.myverizon.atomic.models.molecules.StackItemModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.organisms.StackModel
import com.cybemex.hss.myverizon.atomic.utils.CommonPropSingleton
import java.io.StringReader

/**
 * Keeps no state of its own, so a single instance can be reused across parses.
 */
class DynamicMoleculeConverterUtil {
    private fun getBackgroundColor(moleculeObject: JsonObject): String? {
        return if (moleculeObject.has("backgroundColor")) {
            moleculeObject.get("backgroundColor").asString
        } else null
    }

    private fun isUseHorizontalMargins(moleculeObject: JsonObject): Boolean? {
        return if (moleculeObject.has("useHorizontalMargins")) {
            moleculeObject.get("useHorizontalMargins").asBoolean
        } else null
    }

    private fun isUseVerticalMargins(moleculeObject: JsonObject): Boolean? {
        return if (moleculeObject.has("useVerticalMargins")) {
            moleculeObject.get("useVerticalMargins").asBoolean
        } else null
    }

    /**
     * Falls back to FILL both when the key is missing and when the uppercased text names no
     * Alignment constant; the exception is printed, not rethrown.
     */
    private fun getVerticalAlignment(moleculeObject: JsonObject): Alignment {
        var verticalAlignment = Alignment.FILL
        if (moleculeObject.has("verticalAlignment")) {
            try {
                // The value is uppercased before lookup, so "fill" and "Fill" both resolve to
                // FILL.
                verticalAlignment = Alignment.valueOf(
                    moleculeObject.get("verticalAlignment").asString.uppercase()
                )
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        return verticalAlignment
    }

    /**
     * Same rules as getVerticalAlignment: FILL when the key is missing or the name is unknown.
     */
    private fun getHorizontalAlignment(moleculeObject: JsonObject): Alignment {
        var horizontalAlignment = Alignment.FILL
        if (moleculeObject.has("horizontalAlignment")) {
            try {
                horizontalAlignment = Alignment.valueOf(
                    moleculeObject.get("horizontalAlignment").asString.uppercase()
                )
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        return horizontalAlignment
    }

    private fun getLeftPadding(moleculeObject: JsonObject): Float? {
        return if (moleculeObject.has("leftPadding")) {
            moleculeObject.get("leftPadding").asFloat
        } else null
    }

    private fun getRightPadding(moleculeObject: JsonObject): Float? {
        return if (moleculeObject.has("rightPadding")) {
            moleculeObject.get("rightPadding").asFloat
        } else null
    }

    private fun getTopPadding(moleculeObject: JsonObject): Float? {
        return if (moleculeObject.has("topPadding")) {
            moleculeObject.get("topPadding").asFloat
        } else null
    }

    private fun getBottomPadding(moleculeObject: JsonObject): Float? {
        return if (moleculeObject.has("bottomPadding")) {
            moleculeObject.get("bottomPadding").asFloat
        } else null
    }

    /**
     * Missing "gone" means visible (false), not null, unlike the other optional readers.
     */
    private fun isGone(moleculeObject: JsonObject): Boolean {
        return if (moleculeObject.has("gone")) {
            moleculeObject.get("gone").asBoolean
        } else false
    }

    /**
     * Reads the key "footerlessSpacerColor"; the method name differs from the key it reads.
     */
    private fun getFootlessSpacerColor(moleculeObject: JsonObject): String? {
        return if (moleculeObject.has("footerlessSpacerColor")) {
            moleculeObject.get("footerlessSpacerColor").asString
        } else null
    }

    private fun getFootlessSpacerHeight(moleculeObject: JsonObject): Int? {
        return if (moleculeObject.has("footerlessSpacerHeight")) {
            moleculeObject.get("footerlessSpacerHeight").asInt
        } else null
    }

    /**
     * The factory result is kept only if it is an ActionModel; any other model type gives null.
     */
    fun getAction(moleculeObject: JsonObject): ActionModel? {
        return if (moleculeObject.has("action")) {
            val action = MoleculeModelFactory.getMoleculeModel(
                "action", moleculeObject.get("action").asJsonObject
            )
            if (action is ActionModel) {
                action
            } else null
        } else null
    }

    /**
     * Clears CommonPropSingleton.globalHorizontalAlignment only when the key is absent. An
     * unrecognised alignment name returns null but leaves the singleton value as it was.
     */
    fun getHorizontalAlignmentForGlobal(moleculeObject: JsonObject): Alignment? {
        if (moleculeObject.has("horizontalAlignment")) {
            try {
                return Alignment.valueOf(
                    moleculeObject.get("horizontalAlignment").asString.uppercase()
                )
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        } else {
            CommonPropSingleton.globalHorizontalAlignment = null
            return null
        }
        return null
    }

    /**
     * Like getAction: a "line" object the factory does not turn into a LineAtomModel gives null.
     */
    fun getLine(moleculeObject: JsonObject): LineAtomModel? {
        return if (moleculeObject.has(("line"))) {
            val line = MoleculeModelFactory.getMoleculeModel(
                "line", moleculeObject.get("line").asJsonObject
            )
            if (line is LineAtomModel) {
                line
            } else null
        } else null
    }

    /**
     * Goes through asString and then toInt, so both 8 and "8" give 8. A non-integer such as "8.5"
     * throws NumberFormatException to the caller.
     */
    fun getCornerRadius(moleculeObject: JsonObject): Int? {
        return if (moleculeObject.has("cornerRadius")) moleculeObject.get("cornerRadius").asString.toInt() else null
    }

    /**
     * No try/catch here, unlike the alignment readers. An "axis" value that names no Orientation
     * constant throws IllegalArgumentException, and a missing axis gives VERTICAL.
     */
    fun getOrientation(moleculeObject: JsonObject): Orientation {
        return if (moleculeObject.has("axis")) {
            Orientation.valueOf(moleculeObject.get("axis").asString.uppercase())
        } else {
            Orientation.VERTICAL
        }
    }

    /**
     * When a nested "commonPropModel" object exists, styling comes only from it, and top-level
     * styling keys are ignored. Otherwise the same keys are read from the molecule object itself.
     */
    fun getCommonPropModel(moleculeObject: JsonObject): CommonPropModel {
        if (moleculeObject.has("commonPropModel")) {
            val commonPropModel: CommonPropModel = CommonPropModel().also {
                val commonPropObject: JsonObject = moleculeObject.getAsJsonObject("commonPropModel")
                it.backgroundColor = getBackgroundColor(commonPropObject)
                it.useHorizontalMargins = isUseHorizontalMargins(commonPropObject)
                it.useVerticalMargins = isUseVerticalMargins(commonPropObject)
                it.verticalAlignment = getVerticalAlignment(commonPropObject)
                it.horizontalAlignment = getHorizontalAlignment(commonPropObject)
                it.leftPadding = getLeftPadding(commonPropObject)
                it.rightPadding = getRightPadding(commonPropObject)
                it.topPadding = getTopPadding(commonPropObject)
                it.bottomPadding = getBottomPadding(commonPropObject)
                // gone and the two footerless spacer values are read from the outer molecule
                // object even in this nested branch.
                it.gone = isGone(moleculeObject)
                it.footerlessSpacerColor = getFootlessSpacerColor(moleculeObject)
                it.footerlessSpacerHeight = getFootlessSpacerHeight(moleculeObject)
            }
            return commonPropModel
        } else {
            val commonPropModel: CommonPropModel = CommonPropModel().also {
                it.backgroundColor = getBackgroundColor(moleculeObject)
                it.useHorizontalMargins = isUseHorizontalMargins(moleculeObject)
                it.useVerticalMargins = isUseVerticalMargins(moleculeObject)
                it.verticalAlignment = getVerticalAlignment(moleculeObject)
                it.horizontalAlignment = getHorizontalAlignment(moleculeObject)
                it.leftPadding = getLeftPadding(moleculeObject)
                it.rightPadding = getRightPadding(moleculeObject)
                it.topPadding = getTopPadding(moleculeObject)
                it.bottomPadding = getBottomPadding(moleculeObject)
                it.gone = isGone(moleculeObject)
                it.footerlessSpacerColor = getFootlessSpacerColor(moleculeObject)
                it.footerlessSpacerHeight = getFootlessSpacerHeight(moleculeObject)
            }
            return commonPropModel
        }
    }

    fun getMoleculeId(moleculeObject: JsonObject): String? {
        return if (moleculeObject.has("id")) {
            moleculeObject.get("id").asString
        } else null
    }

    fun getMoleculeName(moleculeObject: JsonObject): String? {
        return if (moleculeObject.has("moleculeName")) {
            moleculeObject.get("moleculeName").asString
        } else null
    }

    /**
     * Same string-to-int path as getCornerRadius, so numeric strings are accepted.
     */
    fun getSpacing(moleculeObject: JsonObject): Int? {
        return if (moleculeObject.has("spacing")) {
            moleculeObject.get("spacing").asString.toInt()
        } else null
    }

    /**
     * Defaults to true both for a null object and for a missing key; only an explicit false turns
     * it off.
     */
    fun getImportantForAccessibility(moleculeObject: JsonObject?): Boolean {
        return moleculeObject?.run {
                if (has("importantForAccessibility")) {
                    moleculeObject.get("importantForAccessibility").asBoolean
                } else {
                    true
                }
            } ?: true
    }

    /**
     * Unwraps a wrapper object: the real molecule sits under "molecule" and is built by
     * getMoleculeDirect.
     */
    fun getMolecule(moleculeObject: JsonObject): BaseModel? {
        return if (moleculeObject.has("molecule")) {
            getMoleculeDirect(moleculeObject.get("molecule").asJsonObject)
        } else null
    }

    /**
     * The object's own "moleculeName" picks the factory model, and the same object is passed as
     * its data.
     */
    fun getMoleculeDirect(moleculeObject: JsonObject): BaseModel? {
        val molecule: BaseModel? = if (moleculeObject.has("moleculeName")) {
            MoleculeModelFactory.getMoleculeModel(
                moleculeObject.get("moleculeName").asString, moleculeObject
            )
        } else null

        // Writes the JSON name onto the result, overwriting whatever name the factory set.
        molecule?.moleculeName = moleculeObject.get("moleculeName").asString
        return molecule
    }

    /**
     * Parses the whole response string on each call. The root must be a JSON object, or
     * asJsonObject throws. With returnPage true the whole "Page" object is returned and key is
     * ignored; otherwise the result is Page[key], and it must itself be an object.
     */
    fun getObject(jsonResponse: String, key: String, returnPage: Boolean = false): JsonObject? {
        val jsr = JsonReader(StringReader(jsonResponse))
        val parser = JsonParser()
        val element = parser.parse(jsr)
        val jsonObject = element.asJsonObject
        // A response without a "Page" wrapper gives null whatever the key.
        if (jsonObject.has("Page")) {
            val pageObject = jsonObject.get("Page").asJsonObject
            if (returnPage) {
                return pageObject
            }
            return if (pageObject.has(key)) {
                pageObject.get(key).asJsonObject
            } else null

        }
        return null
    }

    /**
     * Same parse-and-"Page" lookup as getObject, but Page[key] must be a JSON array.
     */
    fun getArray(jsonResponse: String, key: String): JsonArray? {
        val jsr = JsonReader(StringReader(jsonResponse))
        val parser = JsonParser()
        val element = parser.parse(jsr)
        val jsonObject = element.asJsonObject
        if (jsonObject.has("Page")) {
            val pageObject = jsonObject.get("Page").asJsonObject
            return if (pageObject.has(key)) {
                pageObject.get(key).asJsonArray
            } else null
        }
        return null
    }

    /**
     * Child items are built first. Any child whose JSON carried no moleculeName is then named
     * "stackItem", so it still has a name after construction.
     */
    fun getStackModel(stackObject: JsonObject): StackModel {
        return StackModel().also {
            it.moleculeName = getMoleculeName(stackObject)
            it.moleculeId = getMoleculeId(stackObject)
            it.commonPropModel = getCommonPropModel(stackObject)
            it.axis = getOrientation(stackObject)
            // Must run before the naming pass below, which reads it.
            it.molecules = getStackItemList(stackObject)
            it.spacing = getSpacing(stackObject)
            it.cornerRadius = getCornerRadius(stackObject)
            // The inner lambda's it is the child item, not the StackModel.
            it.molecules?.filter { it.moleculeName == null }?.forEach { it.moleculeName = "stackItem" }
        }
    }

    /**
     * Returns null when "molecules" is missing and an empty list for an empty array, keeping the
     * JSON order. Every element must be an object, or asJsonObject throws.
     */
    fun getStackItemList(jsonObject: JsonObject): MutableList<DelegateModel>? {
        return if (jsonObject.has("molecules")) {
            val modelArrays = arrayListOf<DelegateModel>()
            jsonObject.get("molecules").asJsonArray.forEach { element ->
                val moleculeObject = element.asJsonObject
                val delegate = getStackDelegateModel(moleculeObject)
                delegate.let { modelArrays.add(it) }
            }
            modelArrays
        } else {
            null
        }
    }

    /**
     * A "stackItem" is a wrapper whose molecule is under "molecule". Any other name, including
     * null, makes the object itself the molecule via getMoleculeDirect.
     */
    fun getStackDelegateModel(moleculeObject: JsonObject): StackItemModel {
        return StackItemModel().also {
            it.commonPropModel = getCommonPropModel(moleculeObject)
            it.moleculeName = getMoleculeName(moleculeObject)
            it.moleculeId = getMoleculeId(moleculeObject)
            if (it.moleculeName == "stackItem") {
                it.molecule = getMolecule(moleculeObject)
            } else {
                it.molecule = getMoleculeDirect(moleculeObject)
            }
            // percent is read as an int, while spacing goes through string parsing.
            it.percent = getPercent(moleculeObject)
            it.spacing = getSpacing(moleculeObject)
        }
    }

    /**
     * Get list molecule
     */
    fun getList(jsonObject: JsonObject): MutableList<DelegateModel>? {
        // Same shape as getStackItemList, but each entry becomes a ListItemModel via
        // getDelegateModel.
        return if (jsonObject.has("molecules")) {
            val modelArrays = arrayListOf<DelegateModel>()
            jsonObject.get("molecules").asJsonArray.forEach { element ->
                val moleculeObject = element.asJsonObject
                val delegate = getDelegateModel(moleculeObject)
                delegate.let { modelArrays.add(it) }
            }
            modelArrays

        } else {
            null
        }
    }

    /**
     * Flattens sections into one list: for each section, its header, then its rows, then its
     * footer. Two sections, each with a header, three rows and a footer, give 10 entries. A
     * "sections" value that is not an array gives an empty list rather than null.
     */
    fun getSectionList(jsonObject: JsonObject): MutableList<DelegateModel>? {
        return if (jsonObject.has("sections")) {
            val modelArrays = arrayListOf<DelegateModel>()
            if (jsonObject["sections"].isJsonArray) {
                // Entries that are not objects are skipped silently, as are rows below.
                jsonObject["sections"].asJsonArray.forEach { element ->
                    if (element.isJsonObject) {
                        val moleculeObject = element.asJsonObject

                        // The header is a plain DelegateModel, not a ListItemModel. It takes its
                        // name from the built molecule, or "sectionHeader" when the molecule is
                        // null or unnamed.
                        if (moleculeObject.has("header")) {
                            val headerModel = DelegateModel()
                            headerModel.molecule = getMoleculeDirect(
                                moleculeObject["header"].asJsonObject
                            )
                            headerModel.moleculeName =
                                headerModel.molecule?.moleculeName ?: "sectionHeader"
                            headerModel.commonPropModel = getCommonPropModel(
                                moleculeObject["header"].asJsonObject
                            )
                            // Headers get no divider line and no list style, whatever their JSON
                            // says.
                            headerModel.lineAtomModel = LineAtomModel()
                            headerModel.lineAtomModel!!.type = LineType.NONE.toString()
                            headerModel.style = ListItemStyle.NONE

                            modelArrays.add(headerModel)
                        }

                        // Rows go through the same getDelegateModel as plain list items. A "rows"
                        // value that is not an array is ignored.
                        if (moleculeObject.has("rows")) {
                            moleculeObject["rows"].run {
                                if (this.isJsonArray) {
                                    this.asJsonArray.forEach { row ->
                                        if (row.isJsonObject) {
                                            val delegate = getDelegateModel(row.asJsonObject)
                                            delegate.let { modelArrays.add(it) }
                                        }
                                    }
                                }
                            }
                        }

                        // The footer is built as a full list item. Its line and style from JSON
                        // are then overridden to none, so only rows keep their dividers and
                        // styles.
                        if (moleculeObject.has("footer")) {
                            val footerModel = getDelegateModel(
                                moleculeObject["footer"].asJsonObject
                            )
                            footerModel.lineAtomModel = LineAtomModel()
                            footerModel.lineAtomModel!!.type = LineType.NONE.toString()
                            footerModel.style = ListItemStyle.NONE
                            modelArrays.add(footerModel)
                        }
                    }
                }
            }
            modelArrays

        } else {
            null
        }
    }

    /**
     * Builds one list row from its common props, molecule, divider line, arrow flag, action and
     * style.
     */
    fun getDelegateModel(moleculeObject: JsonObject): ListItemModel {
        return ListItemModel().also {
            val commonPropModel = getCommonPropModel(moleculeObject)
            // Rows with no background colour default to "white". This differs from
            // getCommonPropModel, which leaves it null.
            if (commonPropModel.backgroundColor == null) commonPropModel.backgroundColor = "white"
            it.commonPropModel = commonPropModel
            it.moleculeName = getMoleculeName(moleculeObject)
            it.moleculeId = getMoleculeId(moleculeObject)
            // "listItem" and "collectionItem" are wrappers whose content sits under "molecule";
            // any other name means the object itself is the molecule.
            if (it.moleculeName == "listItem" ||
                it.moleculeName == "collectionItem") {
                it.molecule = getMolecule(moleculeObject)
            } else {
                it.molecule = getMoleculeDirect(moleculeObject)
            }
            it.lineAtomModel = getLine(moleculeObject)
            it.hideArrow = getHideArrow(moleculeObject)
            it.actionModel = getAction(moleculeObject)
            val listStyle = getListItemStyle(moleculeObject)
            // Any style except one whose string form equals "shortDivider" (case ignored) is
            // copied. For that one the ListItemModel keeps its own default style.
            if (listStyle.toString().equals("shortDivider",true).not()) {
                it.style = listStyle
            }

        }
    }
    fun getPercent(moleculeObject: JsonObject): Int? {
        return if (moleculeObject.has("percent")) {
            moleculeObject.get("percent").asInt
        } else null
    }
    /**
     * Returns ListItemStyle.NULL when "style" is missing or its uppercased text names no constant;
     * the exception is printed and not rethrown.
     */
    fun getListItemStyle(moleculeObject: JsonObject): ListItemStyle {
        var listItemStyle = ListItemStyle.NULL
        if (moleculeObject.has("style")) {
            try {
                listItemStyle = ListItemStyle.valueOf(
                    moleculeObject.get("style").asString.uppercase()
                )
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        return listItemStyle
    }

    /**
     * Missing "hideArrow" gives false.
     */
    fun getHideArrow(moleculeObject: JsonObject): Boolean {
        return if (moleculeObject.has("hideArrow")) {
            moleculeObject.get("hideArrow").asBoolean
        } else false
    }
}
