/*
 * Stack template that adds an optional background image. The stack is handled by
 * StackTemplateModel. The image is appended to the parcel after the superclass data, and the
 * Parcel constructor that CREATOR calls reads it back from the same position.
 */
package com.pelvatix.fintech.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.StackModel
import com.cybemex.hss.myverizon.atomic.models.templates.StackTemplateModel

open class BgImageStackTemplateModel : StackTemplateModel{
    /**
     * Both arguments default to null, so this also works as a no-argument constructor.
     */
    constructor(stack: StackModel? = null, bgImageModel: ImageAtomModel? = null): super(stack) {this.bgImageModel = bgImageModel}

    var bgImageModel: ImageAtomModel? = null

    override fun toString(): String {
        // With the defaults this yields BgImageStackTemplateModel(stack=null, image=null).
        return "${"BgImageStackTemplateModel"}(stack=${stack}, image=${bgImageModel})"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(bgImageModel, flags)
    }

    companion object CREATOR : Parcelable.Creator<BgImageStackTemplateModel> {
        override fun createFromParcel(parcel: Parcel): BgImageStackTemplateModel {
            return BgImageStackTemplateModel(parcel)
        }

        override fun newArray(size: Int): Array<BgImageStackTemplateModel?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Read after super(parcel) because writeToParcel writes the image after the superclass
        // fields.
        bgImageModel = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
    }
}
