/*
 * Holds a list-row model with an optional headline label and an optional body label, kept in the
 * fields headline_text_view and body_text_view. The model can be created through the constructors
 * or restored from a Parcel. Parcel reads and writes first handle the base state and then the two
 * labels in a fixed order, and the read side must match the write side. getChildren lists the
 * labels that are set, and equality and hashing cover those same two fields on top of the base
 * class.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListOneColumnTextWithWhitespaceDividerTallMoleculeModel : BaseModel, MoleculeContainer {
    var headline_text_view: LabelAtomModel? = null
    var body_text_view: LabelAtomModel? = null


    /**
     * Reads in the same sequence writeToParcel uses: super consumes the base state, then
     * headline_text_view, then body_text_view; changing either side alone would misassign the
     * labels.
     */
    constructor(parcel: Parcel) : super(parcel) {
        headline_text_view = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        body_text_view = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    /**
     * Java callers get overloads with zero, one or two arguments, and any label not passed stays
     * null.
     */
    @JvmOverloads
    constructor(
        headline_text_view: LabelAtomModel? = null, body_text_view: LabelAtomModel? = null
    ) : super() {
        this.headline_text_view = headline_text_view
        this.body_text_view = body_text_view
    }


    companion object CREATOR : Parcelable.Creator<ListOneColumnTextWithWhitespaceDividerTallMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListOneColumnTextWithWhitespaceDividerTallMoleculeModel {
            return ListOneColumnTextWithWhitespaceDividerTallMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListOneColumnTextWithWhitespaceDividerTallMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Null labels are left out, so the list has zero, one or two entries, always
     * headline_text_view before body_text_view when both are present.
     */
    override fun getChildren(): List<BaseModel> {
        val childList = mutableListOf<BaseModel>()
        headline_text_view?.let { childList.add(it) }
        body_text_view?.let { childList.add(it) }
        return childList
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(headline_text_view, flags)
        parcel.writeParcelable(body_text_view, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListOneColumnTextWithWhitespaceDividerTallMoleculeModel

        if (headline_text_view != other.headline_text_view) return false
        if (body_text_view != other.body_text_view) return false

        return true
    }

    /**
     * Folds each field into the base hash with multiplier 31, and a null field counts as 0; with
     * base hash h, no headline and body hash b, the result is 961*h + b.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (headline_text_view?.hashCode() ?: 0)
        result = 31 * result + (body_text_view?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
