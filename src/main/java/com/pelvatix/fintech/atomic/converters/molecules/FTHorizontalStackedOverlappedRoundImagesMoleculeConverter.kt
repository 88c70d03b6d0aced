/*
 * Converts a stacked round-images transfer object into its model, turning every image name into a
 * badge model with a round background. File-style names and package-resource names go through the
 * same getRoundImageModel helper and differ only in which image field receives the name. Both
 * kinds share the molecule-level type, outline color, fallback image and background image.
 * File-style images come first in regModelImages, followed by the package-resource ones.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgModel
import com.pelvatix.fintech.atomic.models.atoms.FTImageAtomModel
import com.pelvatix.fintech.atomic.models.molecules.FTHorizontalStackedOverlappedRoundImagesMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTHorizontalStackedOverlappedRoundImagesMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class FTHorizontalStackedOverlappedRoundImagesMoleculeConverter :
    BaseAtomicConverter<FTHorizontalStackedOverlappedRoundImagesMolecule,
            FTHorizontalStackedOverlappedRoundImagesMoleculeModel>() {

    override fun convert(transferObject: FTHorizontalStackedOverlappedRoundImagesMolecule?):
            FTHorizontalStackedOverlappedRoundImagesMoleculeModel {

        return super.convert(transferObject).also {
            // With a null transfer object nothing is set; additionalRightLabel is converted only
            // when present.
            transferObject?.let { moleculeObj ->
                moleculeObj.additionalRightLabel?.let { rightLabel ->
                    it.additionalRightLabel = LabelAtomConverter().convert(rightLabel)
                }

                // set file drawable image icons
                val regModelImages = ArrayList<FTBadgeImageWithRoundBgModel>()
                // Null names are dropped, so for names [a, null, b] and package names [p],
                // regModelImages ends as [a, b, p].
                moleculeObj.roundImageNames?.filterNotNull()?.forEach { name ->
                    regModelImages.add(
                        getRoundImageModel(
                            name,
                            false,
                            moleculeObj.type,
                            moleculeObj.outlineCircleColor,
                            moleculeObj.fallbackImage,
                            moleculeObj.backgroundImage
                        )
                    )
                }
                it.roundImageNames = regModelImages

                // set icons resource drawable package
                val pkgModelImages = ArrayList<FTBadgeImageWithRoundBgModel>()
                // Inside this lambda, it is the package name, not the model; outside the loop, it
                // refers to the model again.
                moleculeObj.roundFTImagePackageNames?.forEach {
                    pkgModelImages.add(
                        getRoundImageModel(
                            it,
                            true,
                            moleculeObj.type,
                            moleculeObj.outlineCircleColor,
                            moleculeObj.fallbackImage,
                            moleculeObj.backgroundImage
                        )
                    )
                }
                it.roundImageNames = regModelImages
                regModelImages.addAll(pkgModelImages)

                // noOfImagesToDisplay is copied as is, with no check against the number of images
                // built here.
                it.noOfImagesToDisplay = moleculeObj.noOfImagesToDisplay
                it.outlineCircleColor = moleculeObj.outlineCircleColor
                it.fallbackImage = moleculeObj.fallbackImage
                // A missing useCenterGravity becomes false.
                it.useCenterGravity = moleculeObj.useCenterGravity ?: false
            }
        }
    }

    override fun getModel() = FTHorizontalStackedOverlappedRoundImagesMoleculeModel()

    /**
     * packageResource picks the target field: true puts image into packageName, false puts it into
     * image, and the other field stays unset.
     */
    private fun getRoundImageModel(
        image: String, packageResource: Boolean = false, type: String?,
        outlineCircleColor: String?, fallbackImage: String? = null, backgroundImage: String? = null
    ) =
        FTBadgeImageWithRoundBgModel().also { model ->
            model.moleculeName = "ftBadgeImageWithRoundBG"
            val mainImage = FTImageAtomModel()
            if (packageResource) mainImage.packageName = image
            else mainImage.image = image
            mainImage.moleculeName = "ftImage"
            mainImage.fallbackImage = fallbackImage
            model.mainImage = mainImage
            // A missing type falls back to small.
            model.type = type ?: "small"
            model.backgroundImage = backgroundImage
            model.mainImageBorderColor = outlineCircleColor
        }
}
