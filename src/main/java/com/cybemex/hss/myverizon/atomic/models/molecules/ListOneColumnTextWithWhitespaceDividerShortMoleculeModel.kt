/*
 * Holds a list-row model with an optional headline label and an optional body label, built either
 * directly or from a Parcel. The Parcel constructor lets super read the base state, then reads
 * headline and then body, which is exactly the order writeToParcel writes them, so the two methods
 * must change together. getChildren exposes whichever labels are set as child models. equals and
 * hashCode combine the base class result with the same two fields.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListOneColumnTextWithWhitespaceDividerShortMoleculeModel : BaseModel, MoleculeContainer {
    var headline: LabelAtomModel? = null
    var body: LabelAtomModel? = null


    /**
     * The reads must follow the order of writeToParcel: base state first through super, then
     * headline, then body; swapping them would put each label's data into the other field.
     */
    constructor(parcel: Parcel) : super(parcel) {
        headline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        body = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    /**
     * JvmOverloads gives Java callers a no-argument constructor, a headline-only constructor and a
     * headline-plus-body constructor, and any label left out stays null.
     */
    @JvmOverloads
    constructor(
        headline: LabelAtomModel? = null, body: LabelAtomModel? = null
    ) : super() {
        this.headline = headline
        this.body = body
    }


    companion object CREATOR : Parcelable.Creator<ListOneColumnTextWithWhitespaceDividerShortMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListOneColumnTextWithWhitespaceDividerShortMoleculeModel {
            return ListOneColumnTextWithWhitespaceDividerShortMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListOneColumnTextWithWhitespaceDividerShortMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Builds a new list on every call and skips null labels, so a model with only a body returns a
     * one-element list and a model with neither label returns an empty list.
     */
    override fun getChildren(): List<BaseModel> {
        val childList = mutableListOf<BaseModel>()
        headline?.let { childList.add(it) }
        body?.let { childList.add(it) }
        return childList
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(headline, flags)
        parcel.writeParcelable(body, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact same runtime class means a subclass of this open class never equals
        // a plain instance, even when both labels match.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListOneColumnTextWithWhitespaceDividerShortMoleculeModel

        if (headline != other.headline) return false
        if (body != other.body) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
