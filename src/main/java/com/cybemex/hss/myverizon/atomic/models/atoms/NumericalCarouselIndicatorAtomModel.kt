package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable

/**
 * A carousel indicator that shows the page as numbers ("2/5"); it adds no fields to the base
 * indicator, the type only selects the numeric view.
 */
open class NumericalCarouselIndicatorAtomModel : BaseCarouselIndicatorAtomModel {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NumericalCarouselIndicatorAtomModel> {
        override fun createFromParcel(parcel: Parcel): NumericalCarouselIndicatorAtomModel {
            return NumericalCarouselIndicatorAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<NumericalCarouselIndicatorAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
