/*
 * Turns carousel JSON into a CarouselMoleculeModel. getCarouselMoleculeModel finds the "carousel"
 * object in a response string. getCarouselMolecule then parses that object with the shared GSON
 * into a CarouselMolecule and runs convert, which copies the scalar settings onto the model that
 * super.convert returns. Next it converts each entry under "molecules" into an item and resolves
 * the "pagingMolecule" indicator. convert has to run first, because the items and the indicator
 * are stored on the model it returns.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.CarouselItemConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil
import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.models.atoms.BaseCarouselIndicatorAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselItemModel
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.CarouselMolecule

open class CarouselMoleculeConverter : BaseAtomicConverter<CarouselMolecule, CarouselMoleculeModel>() {

    private val utilConverter = DynamicMoleculeConverterUtil()

    override fun convert(transferObject: CarouselMolecule?): CarouselMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let {
            model.spacing = it.spacing
            model.loop = it.loop
            model.height = it.height
            model.index = it.index
            model.border = it.border
            model.paging = it.paging
            // The text is uppercased to match enum constant names, so "center" looks up CENTER.
            // Text that names no Alignment constant makes valueOf throw, and nothing here catches
            // it.
            model.itemAlignment = Alignment.valueOf(it.itemAlignment.uppercase())
            model.itemWidthPercent = it.itemWidthPercent
            model.selectable = it.selectable
            // This reads model.index after it was copied on the line above, so the initial value
            // is the starting index from the transfer object.
            model.initialValue = model.index
            model.fieldKey = it.fieldKey
            // When groupName is absent, it falls back to the string form of FormGroup.default.
            model.groupName = it.groupName ?: FormGroup.default.toString()
        }
        return model
    }

    override fun getModel(): CarouselMoleculeModel {
        return CarouselMoleculeModel()
    }

    open fun getCarouselMolecule(jsonObject: JsonObject): CarouselMoleculeModel {
        val carouselMolecule =
            MoleculeModelFactory.GSON.fromJson(jsonObject, CarouselMolecule::class.java)
        val model: CarouselMoleculeModel? = convert(carouselMolecule)
        if (jsonObject.has("molecules")) {
            val array = jsonObject["molecules"].asJsonArray
            val carouselItemList = mutableListOf<CarouselItemModel>()
            // Each array element gets a fresh CarouselItemConverter. Elements for which
            // getCarouselItem returns null are dropped, so the list can be shorter than the JSON
            // array.
            for (item in array) {
                val convertor = CarouselItemConverter()
                val carouselItem = convertor.getCarouselItem(item.asJsonObject)
                if (carouselItem != null) {
                    carouselItemList.add(carouselItem)
                }
            }
            // The item list is replaced only when the "molecules" key exists; otherwise molecules
            // stays as convert left it.
            model?.molecules = carouselItemList
        }
        val pagingMolecule = getPagingMoleculeModel(jsonObject)
        // Only carousel indicator atom models are kept. A null result or any other model type
        // leaves pagingMolecule null.
        model?.pagingMolecule =
            if (pagingMolecule is BaseCarouselIndicatorAtomModel) pagingMolecule else null
        return model!!
    }

    open fun getCarouselMoleculeModel(jsonResponse: String): CarouselMoleculeModel? {
        // Returns null when getObject yields nothing for the "carousel" key, so callers must
        // handle a missing carousel.
        return utilConverter.getObject(jsonResponse,"carousel")?.let { getCarouselMolecule(it) }
    }

    /**
     * Only "barsCarouselIndicator" and "numericCarouselIndicator" are passed to
     * MoleculeModelFactory. A missing "pagingMolecule", a missing "moleculeName" or any other name
     * returns null.
     */
    open fun getPagingMoleculeModel(jsonObject: JsonObject): BaseModel? {
        if (jsonObject.has("pagingMolecule")) {
            val atomJsonObject = jsonObject.getAsJsonObject("pagingMolecule")
            if (atomJsonObject.has("moleculeName")) {
                if (atomJsonObject.get("moleculeName").asString == "barsCarouselIndicator") {
                    return MoleculeModelFactory.getMoleculeModel(
                        "barsCarouselIndicator",
                        atomJsonObject
                    )
                } else if (atomJsonObject.get("moleculeName").asString == "numericCarouselIndicator") {
                    return MoleculeModelFactory.getMoleculeModel(
                        "numericCarouselIndicator",
                        atomJsonObject
                    )
                }
            }
        }
        return null
    }
}
