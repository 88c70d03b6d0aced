/*
 * Converts a hyperlink label transfer object into its model. The text goes through the label
 * converter, the font style is copied, and each link becomes a LinksModel added to the model in
 * list order.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTHyperLinkLabelMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.LinksModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTHyperLinkLabelMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

class FTHyperLinkLabelMoleculeConverter :
    BaseAtomicConverter<FTHyperLinkLabelMolecule, FTHyperLinkLabelMoleculeModel>() {

    override fun convert(transferObject: FTHyperLinkLabelMolecule?): FTHyperLinkLabelMoleculeModel {
        return super.convert(transferObject).also {
            if (transferObject != null) {
                it.text = LabelAtomConverter().convert(transferObject.text)
                convertLinks(transferObject.links, it)
                it.fontStyle = transferObject.fontStyle
            }
        }
    }

    override fun getModel() = FTHyperLinkLabelMoleculeModel()

    /**
     * A null links list adds nothing. If text or textColor is null, toString yields the string
     * null, and a missing fontSize becomes 0. The action is built by the molecule factory, and the
     * cast throws if the factory returns anything other than an ActionModel, null included.
     */
    private fun convertLinks(links: List<FTHyperLinkLabelMolecule.Links>?, model: FTHyperLinkLabelMoleculeModel) {
        links?.forEach {
            model.addLinks(
                LinksModel(
                    it.text.toString(),
                    it.textColor.toString(),
                    it.isBold,
                    it.fontSize ?: 0,
                    MoleculeModelFactory.getMoleculeModel("action", null, it.action) as ActionModel
                )
            )
        }
    }

}
