/*
 * Holds an optional central model plus up to four optional corner label models, and handles
 * parcelling, equality and listing them as children. The parcel constructor must read the fields
 * in exactly the order writeToParcel writes them, after the superclass state. A new field
 * therefore has to be added to both, and also to getChildren, equals and hashCode, which all go
 * through the same five fields.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Represents corner label molecule
 *
 * @param molecule Molecule in container
 * @param topLeftLabel Top left label molecule
 * @param topRightLabel Top right label molecule
 * @param bottomLeftLabel Bottom left label molecule
 * @param bottomRightLabel Bottom right label molecule
 */
@SuppressLint("ParcelClassLoader")
open class CornerLabelsMoleculeModel : BaseModel, MoleculeContainer {

    var molecule: BaseModel? = null
    var topLeftLabel: LabelAtomModel? = null
    var topRightLabel: LabelAtomModel? = null
    var bottomLeftLabel: LabelAtomModel? = null
    var bottomRightLabel: LabelAtomModel? = null

    @JvmOverloads
    constructor(
        molecule: BaseModel? = null,
        topLeftLabel: LabelAtomModel? = null,
        topRightLabel: LabelAtomModel? = null,
        bottomLeftLabel: LabelAtomModel? = null,
        bottomRightLabel: LabelAtomModel? = null
    ) : super() {
        this.molecule = molecule
        this.topLeftLabel = topLeftLabel
        this.topRightLabel = topRightLabel
        this.bottomLeftLabel = bottomLeftLabel
        this.bottomRightLabel = bottomRightLabel
    }

    /**
     * Builds a new list in a fixed order (molecule, top-left, top-right, bottom-left,
     * bottom-right) and skips nulls; with only molecule and bottomRightLabel set, the result has
     * two entries with molecule first.
     */
    override fun getChildren(): List<BaseModel> {
        return mutableListOf<BaseModel>().apply {
            molecule?.let(::add)
            topLeftLabel?.let(::add)
            topRightLabel?.let(::add)
            bottomLeftLabel?.let(::add)
            bottomRightLabel?.let(::add)
        }
    }

    /**
     * Superclass state is read first, then five nullable parcelables in the order writeToParcel
     * wrote them; a field written as null reads back as null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        molecule = parcel.readParcelable(BaseModel::class.java.classLoader)
        topLeftLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        topRightLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        bottomLeftLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        bottomRightLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(molecule, flags)
        parcel.writeParcelable(topLeftLabel, flags)
        parcel.writeParcelable(topRightLabel, flags)
        parcel.writeParcelable(bottomLeftLabel, flags)
        parcel.writeParcelable(bottomRightLabel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because runtime classes are compared, an instance of a subclass never equals an instance
        // of this class, even when every field matches.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as CornerLabelsMoleculeModel
        if (molecule != other.molecule) return false
        if (topLeftLabel != other.topLeftLabel) return false
        if (topRightLabel != other.topRightLabel) return false
        if (bottomLeftLabel != other.bottomLeftLabel) return false
        if (bottomRightLabel != other.bottomRightLabel) return false
        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with factor 31 and a null counts as 0; with all five fields
        // null, the result is the superclass hash times 31 to the fifth power.
        var result = super.hashCode()
        result = 31 * result + (molecule?.hashCode() ?: 0)
        result = 31 * result + (topLeftLabel?.hashCode() ?: 0)
        result = 31 * result + (topRightLabel?.hashCode() ?: 0)
        result = 31 * result + (bottomLeftLabel?.hashCode() ?: 0)
        result = 31 * result + (bottomRightLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Android looks up this companion as the static CREATOR field when unparcelling; newArray
     * returns an array of the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<CornerLabelsMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): CornerLabelsMoleculeModel {
            return CornerLabelsMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<CornerLabelsMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
