/*
 * Makes the image converter produce an FTImageAtomModel, then adds the package name and type from
 * the transfer object after the base conversion.
 */
package com.pelvatix.fintech.atomic.converters.atoms

import com.pelvatix.fintech.atomic.models.atoms.FTImageAtomModel
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTImageAtom
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom

class FTImageAtomConverter: ImageAtomConverter() {
    override fun getModel(): FTImageAtomModel {
        return FTImageAtomModel()
    }

    override fun convert(transferObject: ImageAtom?): ImageAtomModel {
        val ftImageAtomModel = super.convert(transferObject) as FTImageAtomModel
        // Only FTImageAtom input is accepted; a plain ImageAtom or null throws on this cast.
        val ft =  transferObject as FTImageAtom
        ftImageAtomModel.packageName = ft.packageName
        ftImageAtomModel.type = ft.type

        return ftImageAtomModel
    }

}
