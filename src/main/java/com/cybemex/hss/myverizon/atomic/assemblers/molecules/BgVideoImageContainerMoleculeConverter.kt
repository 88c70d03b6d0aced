/*
 * Extends the background-image container conversion with a video atom. It reuses the parent's
 * image conversion but defaults the image to scaleAspectFill instead. getContainerModel replaces
 * the parent's version: it parses the JSON as BgVideoImageMolecule, converts it, attaches the
 * inner molecule and hands down only alignments that are not FILL. The parent copies both
 * alignments unconditionally, but here an inner molecule keeps its own alignment on any axis where
 * the container is FILL.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.VideoAtomConverter
import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.ImageScaleType
import com.cybemex.hss.myverizon.atomic.models.molecules.BgVideoImageMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ContainerMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.BgVideoImageMolecule

open class BgVideoImageContainerMoleculeConverter :
    BgImageContainerMoleculeConverter<BgVideoImageMolecule, BgVideoImageMoleculeModel>() {
    override fun getModel(): BgVideoImageMoleculeModel {
        return BgVideoImageMoleculeModel()
    }

    override fun convert(transferObject: BgVideoImageMolecule?): BgVideoImageMoleculeModel {
        val model = super.convert(transferObject)
        if (transferObject != null) {
            // This default applies only when no content mode came through the parent's image
            // conversion.
            if (model.image?.contentMode == null) {
                model.image?.contentMode = ImageScaleType.scaleAspectFill.toString()
            }
            model.video = VideoAtomConverter().convert(transferObject.video)
        }
        return model
    }


    override fun getContainerModel(jsonObject: JsonObject): BgVideoImageMoleculeModel {
        val model = convert(MoleculeModelFactory.GSON.fromJson(jsonObject, BgVideoImageMolecule::class.java))
        model.molecule = utilConverter.getMolecule(jsonObject)

        // Alignments other than FILL are passed on to the inner molecule
        if (model.molecule is ContainerMoleculeModel) {
            if (model.horizontalAlignment != Alignment.FILL) {
                (model.molecule as ContainerMoleculeModel).horizontalAlignment = model.horizontalAlignment
            }
            if (model.verticalAlignment != Alignment.FILL) {
                (model.molecule as ContainerMoleculeModel).verticalAlignment = model.verticalAlignment
            }
        } else {
            if (model.horizontalAlignment != Alignment.FILL) {
                model.molecule?.commonPropModel?.horizontalAlignment = model.horizontalAlignment
            }
            if (model.verticalAlignment != Alignment.FILL) {
                model.molecule?.commonPropModel?.verticalAlignment = model.verticalAlignment
            }
        }

        return model
    }
}
