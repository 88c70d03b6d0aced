/*
 * Builds a StarAtomModel whose star image is a fixed "star_image" converted through
 * ImageAtomConverter. It then copies percent, colors and size only when they are present, and
 * defaults the background to transparent.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.StarAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.StarAtom

open class StarAtomConverter : BaseAtomicConverter<StarAtom, StarAtomModel>() {

    override fun getModel(): StarAtomModel = StarAtomModel()

    override fun convert(transferObject: StarAtom?): StarAtomModel {
        val starAtomModel = super.convert(transferObject)

        transferObject?.let {
            // A fresh ImageAtom with moleculeName "image" is converted, so the star image never
            // comes from the transfer object; its image name is then overwritten with
            // "star_image".
            val starImageAtom = ImageAtom()
            starImageAtom.moleculeName = "image"

            starAtomModel.starImage = ImageAtomConverter().convert(starImageAtom)
            starAtomModel.starImage?.image = "star_image"


            // Optional fields are only assigned when non-null, so absent values keep the model's
            // defaults; percent and size are stored as Float.
            it.percent?.let {
                starAtomModel.percent = it.toFloat()
            }

            it.borderColor?.let {
                starAtomModel.borderColor = it
            }

            it.fillColor?.let {
                starAtomModel.fillColor = it
            }

            it.size?.let {
                starAtomModel.size = it.toFloat()
            }

            // The background becomes "transparent" only when the base conversion left it null, so
            // an explicit color is kept.
            if (starAtomModel.commonPropModel.backgroundColor == null)
                starAtomModel.commonPropModel.backgroundColor = "transparent"
        }

        return starAtomModel
    }
}
