/*
 * Converts an ImageAtom into an ImageAtomModel, copying source, fallback, format, size, content
 * mode and corner radius. Image and fallback names that ImageUtils does not treat as URLs are
 * lowercased, while URLs keep their case.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.utils.ImageUtils
import java.util.Locale

/**
 *
 * This is the class for image to model converter.
 */
open class ImageAtomConverter : BaseAtomicConverter<ImageAtom, ImageAtomModel>() {
    override fun convert(transferObject: ImageAtom?): ImageAtomModel {
        return super.convert(transferObject).also {
            transferObject?.let {model->
                it.image = model.image
                // Inside apply, this is the copied string and it is still the model. For example,
                // a name "IC_Heart" that is not a URL is stored as "ic_heart". Locale.US gives the
                // same result on devices whose locale has other case rules.
                it.image?.apply {
                    if (!ImageUtils.isValidURL(this))
                        it.image = this.lowercase(Locale.US)
                }
                it.accessibilityText = model.accessibilityText
                it.fallbackImage = model.fallbackImage
                it.fallbackImage?.apply {
                    if (!ImageUtils.isValidURL(this))
                        it.fallbackImage = this.lowercase(Locale.US)
                }

                it.imageFormat = model.imageFormat
                it.height = model.height
                it.width = model.width
                it.contentMode = model.contentMode
                it.cornerRadius = model.cornerRadius
            }

        }
    }

    override fun getModel(): ImageAtomModel {
        return ImageAtomModel()
    }
}
