/*
 * Gives carousel molecules a distinct class for info cards without adding any state: every method
 * passes through to CarouselMoleculeModel. Because equals compares javaClass, an instance never
 * equals a plain CarouselMoleculeModel or another subclass, even when the content is the same.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselMoleculeModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * A carousel of info cards (InfoCarouselItemModel) that carousel actions page through.
 */
open class InfoCarouselMoleculeModel : CarouselMoleculeModel {

    constructor() : super()

    /**
     * There is nothing to read beyond the superclass, so the parcel layout is exactly
     * CarouselMoleculeModel's.
     */
    constructor(parcel: Parcel) : super(parcel) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as InfoCarouselMoleculeModel
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<InfoCarouselMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): InfoCarouselMoleculeModel = InfoCarouselMoleculeModel(parcel)
        override fun newArray(size: Int): Array<InfoCarouselMoleculeModel?> = arrayOfNulls(size)
    }
}
