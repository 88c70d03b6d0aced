/*
 * Holds an optional headline label and body label for a molecule class that cannot be subclassed,
 * and carries them through an Android Parcel after the base class's state. The Parcel constructor
 * reads base, headline and body in the order writeToParcel writes them. getChildren lists
 * whichever labels are set, headline first, and equals and hashCode cover the base state and both
 * labels.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

class ListOneColumnFullWidthTextDividerSubsectionMoleculeModel : BaseModel, MoleculeContainer {

    var headline: LabelAtomModel? = null
    var body: LabelAtomModel? = null

    /**
     * The read order must match writeToParcel; swapping these two reads would put the body label
     * into headline.
     */
    constructor(parcel: Parcel) : super(parcel) {
        headline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        body = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    @JvmOverloads
    constructor(
        headline: LabelAtomModel? = null,
        body: LabelAtomModel? = null
    ) : super() {
        this.headline = headline
        this.body = body
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(headline, flags)
        parcel.writeParcelable(body, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * For example, a null headline with body set gives [body], and both null gives an empty list.
     */
    override fun getChildren(): MutableList<BaseModel> = arrayListOf<BaseModel>().apply {
        headline?.let(this::add)
        body?.let(this::add)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing against the literal class acts like a javaClass check here because the class
        // is final, so no subclass instance can pass it.
        if (ListOneColumnFullWidthTextDividerSubsectionMoleculeModel::class.java != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListOneColumnFullWidthTextDividerSubsectionMoleculeModel

        if (headline != other.headline) return false
        if (body != other.body) return false

        return true
    }

    /**
     * Hashes the same fields that equals compares, counting null as 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    companion object CREATOR : Parcelable.Creator<ListOneColumnFullWidthTextDividerSubsectionMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListOneColumnFullWidthTextDividerSubsectionMoleculeModel =
            ListOneColumnFullWidthTextDividerSubsectionMoleculeModel(parcel)

        override fun newArray(size: Int): Array<ListOneColumnFullWidthTextDividerSubsectionMoleculeModel?> =
            arrayOfNulls(size)
    }
}
