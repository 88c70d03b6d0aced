/*
 * Turns carousel item JSON into a CarouselItemModel. getCarouselItem builds the model through
 * MoleculeModelFactory, attaches the inner molecule and the action, and defaults the margin flags.
 * convert separately copies the peaking, analytics, field value and corner radius properties from
 * a typed CarouselItem.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.organisms

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselItemModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.CarouselItem

open class CarouselItemConverter : BaseAtomicConverter<CarouselItem, CarouselItemModel>() {

    private val utilConverter = DynamicMoleculeConverterUtil()
    override fun getModel(): CarouselItemModel {
        return CarouselItemModel()
    }

    fun getCarouselItem(jsonObject: JsonObject): CarouselItemModel? {
        // Without a moleculeName key, the JSON is not treated as an item and null is returned.
        if (jsonObject.has("moleculeName")) {
            // This is a hard cast, so a factory result of another type throws ClassCastException.
            val model  = MoleculeModelFactory.getMoleculeModel(
                "carouselItem",
                jsonObject
            ) as CarouselItemModel
            // A moleculeName of "carouselItem" goes through getMolecule. Any other moleculeName
            // sends the whole object to getMoleculeDirect.
            if(jsonObject.get("moleculeName").asString=="carouselItem"){
                model.molecule = utilConverter.getMolecule(jsonObject)
            }else{
                model.molecule = utilConverter.getMoleculeDirect(jsonObject)
            }

            model.let {
                // A null flag becomes true and an explicit false stays false. The horizontal flag
                // below follows the same rule.
                if (it.commonPropModel.useVerticalMargins != false) {
                    it.commonPropModel.useVerticalMargins = true
                }

                // carousel item provide default values if useMargins is null
                if (it.commonPropModel.useHorizontalMargins != false) {
                    it.commonPropModel.useHorizontalMargins = true
                }


                // actionModel is set only when an action key exists; otherwise it keeps the value
                // the factory gave it.
                if (jsonObject.has("action")) {
                    it.actionModel = utilConverter.getAction(jsonObject)
                }

            }
            return model
        } else {
            return null
        }
    }

    override fun convert(transferObject: CarouselItem?): CarouselItemModel {
        val model = super.convert(transferObject)
        transferObject?.let {
            model.peakingUI = it.peakingUI
            model.peakingArrowColor = it.peakingArrowColor
            model.analyticsData = it.analyticsData
            model.fieldValue = it.fieldValue
            model.cornerRadius = it.cornerRadius
        }
        return model
    }


}
