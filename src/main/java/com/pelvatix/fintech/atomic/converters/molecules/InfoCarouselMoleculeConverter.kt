/*
 * Builds an InfoCarouselMoleculeModel from JSON by running the inherited carousel conversion on
 * the parsed InfoCarouselMolecule. It then replaces the items with ones built by
 * InfoCarouselItemConverter and attaches the paging indicator.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.google.gson.JsonObject
import com.pelvatix.fintech.atomic.models.molecules.InfoCarouselMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.InfoCarouselMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.CarouselMoleculeConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.BaseCarouselIndicatorAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselItemModel
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselMoleculeModel

class InfoCarouselMoleculeConverter: CarouselMoleculeConverter() {
    override fun getModel(): CarouselMoleculeModel = InfoCarouselMoleculeModel()

    override fun getCarouselMolecule(jsonObject: JsonObject): InfoCarouselMoleculeModel {
        val carouselMoleculeModel = convert(MoleculeModelFactory.GSON.fromJson(jsonObject, InfoCarouselMolecule::class.java)) as InfoCarouselMoleculeModel

        var infoCarouselItemModelList = mutableListOf<CarouselItemModel>()
        // Each array entry gets a new InfoCarouselItemConverter. Entries it returns null for,
        // those with no moleculeName, are left out, so the list can be shorter than the array.
        // Without a molecules key, whatever convert produced stays in place.
        if (jsonObject.has("molecules")) {
            val carouselItems = jsonObject["molecules"].asJsonArray
            carouselItems.forEach {
                val infoCarouselItemModel = InfoCarouselItemConverter().getInfoCarouselItem(it.asJsonObject)
                infoCarouselItemModel?.let {
                infoCarouselItemModelList.add(it)}
            }
            carouselMoleculeModel.molecules = infoCarouselItemModelList
        }
        // A paging model that is not a BaseCarouselIndicatorAtomModel is stored as null.
        carouselMoleculeModel.pagingMolecule = getPagingMoleculeModel(jsonObject) as? BaseCarouselIndicatorAtomModel

        return carouselMoleculeModel
    }
}
