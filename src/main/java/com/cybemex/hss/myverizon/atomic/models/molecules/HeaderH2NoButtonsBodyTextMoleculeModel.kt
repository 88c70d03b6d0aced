/*
 * Header variant that adds an optional headline-and-body molecule on top of the base header's line
 * atom. It inherits margin and padding handling and overrides only the vertical paddings. Its own
 * field comes after the base's state in equality, hashing, children and parcel order.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class HeaderH2NoButtonsBodyTextMoleculeModel : HeaderBaseMoleculeModel {

    var headlineBody: HeadlineBodyMoleculeModel? = null

    /**
     * super() first applies the base defaults (top 32, bottom 0, sides 16, margins on), then this
     * body sets top and bottom to 24 each, so a default instance has padding 24/24/16/16.
     */
    @JvmOverloads
    constructor(
        headlineBody: HeadlineBodyMoleculeModel? = null,
        topPadding: Float = 24f,
        bottomPadding: Float = 24f) : super() {

        this.headlineBody = headlineBody
        this.topPadding = topPadding
        this.bottomPadding = bottomPadding
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as HeaderH2NoButtonsBodyTextMoleculeModel

        if (headlineBody != other.headlineBody) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (headlineBody?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun getChildren(): MutableList<BaseModel> {
            // Copies the base list, so the line atom, if present, comes before the headline body.
            val children = super.getChildren().toMutableList()
            headlineBody?.let {children.add(it)}
            return children
        }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : super(parcel) {

        // The base constructor has already read its fields and the line atom; the headline body is
        // read last to match writeToParcel.
        headlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(headlineBody, flags)
    }

    companion object CREATOR : Parcelable.Creator<HeaderH2NoButtonsBodyTextMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): HeaderH2NoButtonsBodyTextMoleculeModel {
            return HeaderH2NoButtonsBodyTextMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<HeaderH2NoButtonsBodyTextMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
