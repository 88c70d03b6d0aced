/*
 * An action model that names an info carousel and a direction, passed through a Parcel. Its two
 * strings follow the base ActionModel data in the order they are written. equals and hashCode
 * extend the base ones with these strings.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Moves the info carousel infoCarouselId one page in direction ("next" or "previous").
 */
open class CarouselActionModel : ActionModel {
    var infoCarouselId: String? = null
    var direction: String? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        infoCarouselId = parcel.readString()
        direction = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(infoCarouselId)
        parcel.writeString(direction)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because javaClass is compared, a subclass instance never equals a CarouselActionModel,
        // even with equal fields.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as CarouselActionModel
        if (infoCarouselId != other.infoCarouselId) return false
        if (direction != other.direction) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Null fields hash to 0. For example, with a base hash of 7 and both fields null, the
        // result is 31 * (31 * 7) = 6727.
        result = 31 * result + infoCarouselId.hashCode()
        result = 31 * result + direction.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<CarouselActionModel> {
        override fun createFromParcel(parcel: Parcel): CarouselActionModel = CarouselActionModel(parcel)
        override fun newArray(size: Int): Array<CarouselActionModel?> = arrayOfNulls(size)
    }
}
