/*
 * Describes a footer made of an optional two-button molecule and an optional link label, and
 * carries it between Android components as a Parcelable. Equality and hashing combine the base
 * model's state with both parts, and getChildren exposes whichever parts are set. Parcel reads and
 * writes keep one field order: base state, then buttons, then link. CREATOR rebuilds instances
 * through the parcel constructor.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class FooterMoleculeModel : BaseModel, MoleculeContainer{
    var twoButtonMoleculeModel: TwoButtonMoleculeModel? = null
    var link: LabelAtomModel? = null

    @JvmOverloads
    constructor(twoButtonMoleculeModel: TwoButtonMoleculeModel? = null,
                link: LabelAtomModel? = null) : super() {

        this.twoButtonMoleculeModel = twoButtonMoleculeModel
        this.link = link
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals a plain footer, even
        // when every field matches.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FooterMoleculeModel

        if (twoButtonMoleculeModel != other.twoButtonMoleculeModel) return false
        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Uses the usual 31-multiplier combine, and a null part adds 0; a footer with only a link
        // hashes as 31 * (31 * base + 0) + link hash.
        result = 31 * result + (twoButtonMoleculeModel?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun getChildren(): List<BaseModel> {
            // Builds a new list on each call with the buttons first and the link second, skipping
            // nulls, so a footer with neither part returns an empty list.
            val children = mutableListOf<BaseModel>()
            twoButtonMoleculeModel?.let {children.add(it)}
            link?.let {children.add(it)}
            return children
        }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : super(parcel) {
        // The reads must follow writeToParcel's order exactly; swapping these two lines would give
        // each field the other's data.
        twoButtonMoleculeModel = parcel.readParcelable(TwoButtonMoleculeModel::class.java.classLoader)
        link = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(twoButtonMoleculeModel, flags)
        parcel.writeParcelable(link, flags)
    }

    companion object CREATOR : Parcelable.Creator<FooterMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FooterMoleculeModel {
            return FooterMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FooterMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
