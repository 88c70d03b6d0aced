/*
 * Groups a header model, a two-button model and a line into one parcelable container. The parcel
 * constructor reads the base class state and then the three nested models in the same order
 * writeToParcel writes them, so both sides must change together. equals and hashCode span all
 * three fields and the base state, and getChildren lists whichever of the three are set.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

@Deprecated("HeaderMoleculeModel No longer used")
open class HeaderWithBtnMoleculeModel: BaseModel, MoleculeContainer {
    var standardHeader: HeaderMoleculeModel? = null
    var buttonsViewContainer: TwoButtonMoleculeModel? = null
    var line: LineAtomModel? = null

    /**
     * Java callers get overloads that take the first zero to three arguments, with the omitted
     * ones left null.
     */
    @JvmOverloads
    constructor(
        standardHeader: HeaderMoleculeModel? = null,
        buttonsViewContainer: TwoButtonMoleculeModel? = null,
        line: LineAtomModel? = null,
    ) {
        this.standardHeader = standardHeader
        this.buttonsViewContainer = buttonsViewContainer
        this.line = line
    }
    /**
     * Each nested model is read with its own class loader so Parcel can resolve its class, and the
     * order must match writeToParcel.
     */
    constructor(parcel: Parcel) : super(parcel){
        standardHeader = parcel.readParcelable(HeaderMoleculeModel::class.java.classLoader)
        buttonsViewContainer = parcel.readParcelable(TwoButtonMoleculeModel::class.java.classLoader)
        line = parcel.readParcelable(LineAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(standardHeader, flags)
        parcel.writeParcelable(buttonsViewContainer, flags)
        parcel.writeParcelable(line, flags)
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime class check keeps subclass instances from ever comparing equal to this
        // class.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as HeaderWithBtnMoleculeModel

        if (standardHeader != other.standardHeader) return false
        if (buttonsViewContainer != other.buttonsViewContainer) return false
        if (line != other.line) return false

        return true
    }

    /**
     * With a base hash of 1, standardHeader and buttonsViewContainer null and line hashing to 7,
     * the result is 31*(31*(31*1+0)+0)+7 = 29798.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (standardHeader?.hashCode() ?: 0)
        result = 31 * result + (buttonsViewContainer?.hashCode() ?: 0)
        result = 31 * result + (line?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Non-null fields are added in declaration order, so a model with only line set yields a
     * one-element list.
     */
    override fun getChildren(): List<BaseModel> {
        val children = mutableListOf<BaseModel>()
        standardHeader?.let { children.add(it) }
        buttonsViewContainer?.let { children.add(it) }
        line?.let { children.add(it) }
        return children
    }

    companion object CREATOR : Parcelable.Creator<HeaderWithBtnMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): HeaderWithBtnMoleculeModel {
            return HeaderWithBtnMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<HeaderWithBtnMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
