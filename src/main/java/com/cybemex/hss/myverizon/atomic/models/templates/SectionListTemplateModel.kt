package com.cybemex.hss.myverizon.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable

/**
 * A list template whose [list] holds the rows of all sections, section headers included.
 */
open class SectionListTemplateModel : ListTemplateModel {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    companion object CREATOR : Parcelable.Creator<SectionListTemplateModel> {
        override fun createFromParcel(parcel: Parcel): SectionListTemplateModel = SectionListTemplateModel(parcel)
        override fun newArray(size: Int): Array<SectionListTemplateModel?> = arrayOfNulls(size)
    }
}
