/*
 * Builds a catalog list item model by handing each part of the transfer object to its own
 * converter and then copying the two card colours. Labels share a single LabelAtomConverter
 * instance, while every other part gets a new converter. The optional parts are only converted
 * when present, so their model fields keep their defaults otherwise. The product description
 * arrives as raw JSON and is parsed before it is converted.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.fintech.atomic.converters.molecules.FTLabelAtomConverter
import com.pelvatix.fintech.atomic.models.molecules.FTLabelAtomModel
import com.pelvatix.neon.models.molecules.CatalogListItemModel
import com.pelvatix.neon.transformobjects.molecules.CatalogListItem
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LinkAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.UnOrderedListMoleculeConverter
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.UnOrderedListMolecule

/**
 * A class that converts response to a CatalogListItemModel
 */
class CatalogListItemModelConverter : BaseAtomicConverter<CatalogListItem, CatalogListItemModel>() {


    override fun convert(itemModel: CatalogListItem?): CatalogListItemModel {
        val model = super.convert(itemModel) as CatalogListItemModel

        // One label converter instance is reused for all four label fields below.
        val labelAtomConverter = LabelAtomConverter()
        itemModel?.let {
            model.headlineBody = HeadlineBodyMoleculeConverter().convert(itemModel.headlineBody)

            itemModel.priceCardTag?.let {
                // This cast throws if the FT label converter returns anything other than an
                // FTLabelAtomModel.
                model.priceCardTag = FTLabelAtomConverter().convert(it) as FTLabelAtomModel
            }

            // Price and monthly-line labels are passed even when null, unlike the guarded labels
            // around them.
            model.priceLabel = labelAtomConverter.convert(itemModel.priceLabel)

            model.moLineLabel = labelAtomConverter.convert(itemModel.moLineLabel)

            itemModel.priceBottomLabel?.let {
                model.priceBottomLabel = labelAtomConverter.convert(it)
            }

            itemModel.recommended?.let {
                model.recommended = labelAtomConverter.convert(it)
            }

            itemModel.productDescription?.let {
                // The raw JSON element is parsed with the factory's shared Gson into an
                // UnOrderedListMolecule, and both the raw element and the parsed object are handed
                // to getModel.
                model.productDescription = UnOrderedListMoleculeConverter().getModel(
                    it,
                    MoleculeModelFactory.getGSON().fromJson(it, UnOrderedListMolecule::class.java)
                )
            }
            model.detailLink = LinkAtomConverter().convert(itemModel.detailLink)

            model.button = ButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel>().convert(itemModel.button)

            // Both colours are copied without any checks, and null stays null.
            model.cardColor = itemModel.cardColor
            model.costCardColor = itemModel.costCardColor
        }
        return model
    }

    override fun getModel(): CatalogListItemModel = CatalogListItemModel()
}
