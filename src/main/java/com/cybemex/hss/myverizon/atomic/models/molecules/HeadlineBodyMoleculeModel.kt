/*
 * Holds an optional headline label, an optional body label and an optional style string as a
 * parcelable model. The labels are parcelled as Parcelables and style as a plain string, after the
 * base state and in the order headline, body, style, which the Parcel constructor mirrors. style
 * takes part in equals and hashCode but is not a child, because getChildren returns only the two
 * labels.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import java.util.ArrayList

import org.apache.commons.lang3.builder.ToStringBuilder

open class HeadlineBodyMoleculeModel : BaseModel, MoleculeContainer {
    var headline: LabelAtomModel? = null
    var body: LabelAtomModel? = null
    var style: String? = null

    /**
     * Omitted arguments default to null, so the no-argument form has no headline, body or style.
     */
    constructor() : this(null)
    constructor(model: LabelAtomModel?) : this(model, null)
    constructor(model: LabelAtomModel?, model2: LabelAtomModel?) : this(model, model2, null)
    constructor(
        headline: LabelAtomModel?,
        body: LabelAtomModel?,
        style: String?
    ) : super() {
        this.headline = headline
        this.body = body
        this.style = style
    }
    /**
     * headline and body share one class loader because both are LabelAtomModel; the read order
     * must stay headline, body, style to match writeToParcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        this.headline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        this.body = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        this.style = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(this.headline, flags)
        parcel.writeParcelable(this.body, flags)
        // writeString accepts null and readString returns it as null, so an unset style survives
        // the round trip.
        parcel.writeString(this.style)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (javaClass != obj?.javaClass) {
            return false
        }
        if (!super.equals(obj)) {
            return false
        }
        val headlineBodyMoleculeModel = obj as HeadlineBodyMoleculeModel
        if (this.headline != headlineBodyMoleculeModel.headline) {
            return false
        }
        if (this.body != headlineBodyMoleculeModel.body) {
            return false
        }
        // style is compared by string content, so two models whose style texts are equal but held
        // in different String instances still match.
        return if (this.style != headlineBodyMoleculeModel.style) {
            false
        } else true
    }

    /**
     * style is never included; the list holds the headline and then the body, leaving out
     * whichever is null.
     */
    override fun getChildren(): List<BaseModel> {
            val arrayList: MutableList<BaseModel> = ArrayList()
            this.headline?.let { arrayList.add(it) }
            this.body?.let { arrayList.add(it) }
            return arrayList
        }

    /**
     * A null field counts as 0; a base hash of 1 with headline, body and style all null gives
     * ((1*31)*31)*31 = 29791.
     */
    override fun hashCode(): Int {
        var hashCode =
            ((super.hashCode() * 31) + (if (this.headline == null) 0 else this.headline.hashCode())) * 31
        val labelAtomModel = this.body
        hashCode = (hashCode + (labelAtomModel?.hashCode() ?: 0)) * 31
        val styleValue = this.style
        return hashCode + (styleValue?.hashCode() ?: 0)
    }

    /**
     * Reflection lists every field, style included, so this output needs no change when fields are
     * added.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }


    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns a null-filled array
     * of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<HeadlineBodyMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): HeadlineBodyMoleculeModel {
            return HeadlineBodyMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<HeadlineBodyMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
