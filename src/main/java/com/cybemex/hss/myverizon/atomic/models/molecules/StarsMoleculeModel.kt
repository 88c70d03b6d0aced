/*
 * Describes a row of star atoms, with a fill percent, background, border and fill colors, and a
 * size. The parcel constructor reads the BaseModel part first and then each field in the exact
 * order writeToParcel writes them. getChildren exposes the star atoms so the class can act as a
 * MoleculeContainer.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.StarAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

open class StarsMoleculeModel : BaseModel, MoleculeContainer {

    var starsList: List<StarAtomModel>? = null
    var percent: Float = 0f
    var starBackgroundColor: String = "transparent"
    var borderColor: String = "#000000"
    var fillColor: String = "#000000"
    var size: Float = 30f

    @JvmOverloads
    constructor(
        starsList: List<StarAtomModel>? = null,
        percent: Float = 0f,
        starBackgroundColor: String = "transparent",
        borderColor: String = "#000000",
        fillColor: String = "#000000",
        size: Float = 30f
    ) : super() {
        this.starsList = starsList
        this.percent = percent
        this.starBackgroundColor = starBackgroundColor
        this.borderColor = borderColor
        this.fillColor = fillColor
        this.size = size
    }

    constructor(parcel: Parcel) : super(parcel) {
        // writeList(null) writes a negative count, which readList treats as no elements. So after
        // unparceling, starsList is an empty list, never null.
        val bottomTabList = mutableListOf<StarAtomModel>()
        parcel.readList(bottomTabList, StarAtomModel::class.java.classLoader)
        starsList = bottomTabList
        percent = parcel.readFloat()
        // The three color fields are non-null Strings when written, so these reads return non-null
        // values as long as the order matches writeToParcel.
        starBackgroundColor = parcel.readString()!!
        borderColor = parcel.readString()!!
        fillColor = parcel.readString()!!
        size = parcel.readFloat()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // The order here must mirror the parcel constructor: list, percent, three colors, size.
        parcel.writeList(starsList)
        parcel.writeFloat(percent)
        parcel.writeString(starBackgroundColor)
        parcel.writeString(borderColor)
        parcel.writeString(fillColor)
        parcel.writeFloat(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds a fresh list each call, so callers cannot change starsList through it. It is empty
     * when starsList is null.
     */
    override fun getChildren(): List<BaseModel> {
        val children = mutableListOf<BaseModel>()
        starsList?.run {
            children.addAll(this)
        }
        return children
    }

    companion object CREATOR : Parcelable.Creator<StarsMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): StarsMoleculeModel {
            return StarsMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<StarsMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
