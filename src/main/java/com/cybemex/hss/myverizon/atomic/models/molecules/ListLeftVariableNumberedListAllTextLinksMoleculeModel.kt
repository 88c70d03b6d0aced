/*
 * Holds two optional child models, a LabelAtomModel called number and an
 * EyebrowHeadlineBodyLinkMoleculeModel, as one molecule. getChildren hands both out in a fixed
 * order for code that walks the model tree. equals and hashCode compare them on top of the base
 * model's own state. writeToParcel and the Parcel constructor carry them through an Android
 * Parcel, and must read and write in the same order.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListLeftVariableNumberedListAllTextLinksMoleculeModel : BaseModel, MoleculeContainer {
    var number: LabelAtomModel? = null
    var eyebrowHeadlineBodyLinkMoleculeModel: EyebrowHeadlineBodyLinkMoleculeModel? = null

    @JvmOverloads
    constructor(
            number: LabelAtomModel? = null,
            eyebrowHeadlineBodyLinkMoleculeModel: EyebrowHeadlineBodyLinkMoleculeModel? = null
    ) : super() {
        this.number = number
        this.eyebrowHeadlineBodyLinkMoleculeModel = eyebrowHeadlineBodyLinkMoleculeModel
    }

    override fun getChildren(): List<BaseModel> {
        val list = ArrayList<BaseModel>()
        // The number goes first and the nested molecule second; a null field is skipped, so the
        // list holds zero, one or two entries.
        number?.let { list += it }
        eyebrowHeadlineBodyLinkMoleculeModel?.let { list += it }
        return list
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because runtime classes are compared, a subclass instance never equals an instance of
        // this open class, even when every field matches.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListLeftVariableNumberedListAllTextLinksMoleculeModel

        if (number != other.number) return false
        if (eyebrowHeadlineBodyLinkMoleculeModel != other.eyebrowHeadlineBodyLinkMoleculeModel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // With a base hash of h, a null number and a molecule hash of c, the result is 31 * (31 *
        // h + 0) + c, which is 961h + c.
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + (eyebrowHeadlineBodyLinkMoleculeModel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Fields are read by reflection, so a new field shows up here without any change to this
        // method.
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base state is written first, then number, then the molecule; the Parcel constructor
        // reads them back in exactly that order, and changing either side alone breaks the read.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(number, flags)
        parcel.writeParcelable(eyebrowHeadlineBodyLinkMoleculeModel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ListLeftVariableNumberedListAllTextLinksMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListLeftVariableNumberedListAllTextLinksMoleculeModel {
            return ListLeftVariableNumberedListAllTextLinksMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListLeftVariableNumberedListAllTextLinksMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : super(parcel) {
        number = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        eyebrowHeadlineBodyLinkMoleculeModel = parcel.readParcelable(EyebrowHeadlineBodyLinkMoleculeModel::class.java.classLoader)
    }
}
