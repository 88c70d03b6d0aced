/*
 * Holds a navigation button's optional title on top of the base button state and carries it
 * through an Android Parcel and value equality. The parcel constructor and writeToParcel both
 * handle the base state first and the title last, so the two must keep that same order.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Adds the button's title text on top of the base navigation button state.
 */
open class NavigationLabelButtonAtomModel : BaseNavigationButtonAtomModel {
    /**
     * Null when no title was given; writeString and readString carry a null across a parcel
     * unchanged.
     */
    var title: String? = null

    @JvmOverloads
    constructor(title: String? = null) : super() {
        this.title = title
    }

    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as NavigationLabelButtonAtomModel

        return title == other.title
    }

    /**
     * Folds the title into the base hash with the usual 31 multiplier; a null title adds 0, so the
     * result is then just 31 times the base hash.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + (title?.hashCode() ?: 0)

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NavigationLabelButtonAtomModel> {
        override fun createFromParcel(parcel: Parcel): NavigationLabelButtonAtomModel {
            return NavigationLabelButtonAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<NavigationLabelButtonAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
