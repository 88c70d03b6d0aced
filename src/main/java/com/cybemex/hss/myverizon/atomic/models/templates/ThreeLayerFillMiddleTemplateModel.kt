package com.cybemex.hss.myverizon.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable

/**
 * A three layer template whose middle molecule fills the space between header and footer.
 */
open class ThreeLayerFillMiddleTemplateModel : ThreeLayerTemplateModel {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    companion object CREATOR : Parcelable.Creator<ThreeLayerFillMiddleTemplateModel> {
        override fun createFromParcel(parcel: Parcel): ThreeLayerFillMiddleTemplateModel = ThreeLayerFillMiddleTemplateModel(parcel)
        override fun newArray(size: Int): Array<ThreeLayerFillMiddleTemplateModel?> = arrayOfNulls(size)
    }
}
