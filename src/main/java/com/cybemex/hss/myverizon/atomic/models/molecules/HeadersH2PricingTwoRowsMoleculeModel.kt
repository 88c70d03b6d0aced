/*
 * Holds the data for a header molecule with an optional headline, up to three body and sub-body
 * label pairs, and top and bottom padding that default to 24. The parcel constructor reads the
 * seven labels in the same order writeToParcel writes them, after the parent's own state, so the
 * two sequences must change together. equals, hashCode and getChildren each defer to the parent
 * first and then walk the same seven labels. The companion CREATOR lets the platform rebuild
 * instances from a Parcel.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class HeadersH2PricingTwoRowsMoleculeModel : HeaderBaseMoleculeModel {

    var headline: LabelAtomModel? = null
    var body: LabelAtomModel? = null
    var subBody: LabelAtomModel? = null
    var body2: LabelAtomModel? = null
    var subBody2: LabelAtomModel? = null
    var body3: LabelAtomModel? = null
    var subBody3: LabelAtomModel? = null

    /**
     * JvmOverloads generates Java overloads for each trailing default, so Java callers can pass
     * only a prefix such as headline and body. topPadding and bottomPadding are assigned to
     * inherited properties after super() has run.
     */
    @JvmOverloads
    constructor(
        headline: LabelAtomModel? = null,
        body: LabelAtomModel? = null,
        subBody: LabelAtomModel? = null,
        body2: LabelAtomModel? = null,
        subBody2: LabelAtomModel? = null,
        body3: LabelAtomModel? = null,
        subBody3: LabelAtomModel? = null,
        topPadding: Float = 24f,
        bottomPadding: Float = 24f
    ) : super() {
        this.headline = headline
        this.body = body
        this.subBody = subBody
        this.body2 = body2
        this.subBody2 = subBody2
        this.body3 = body3
        this.subBody3 = subBody3
        this.topPadding = topPadding
        this.bottomPadding = bottomPadding
    }

    /**
     * Parent state is read first by super(parcel), then the labels in writeToParcel's order. A
     * null written for an absent label is read back as null, so unset rows stay unset.
     */
    constructor(parcel: Parcel) : super(parcel) {
        headline = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        body = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        subBody = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        body2 = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        subBody2 = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        body3 = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        subBody3 = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(headline, flags)
        parcel.writeParcelable(body, flags)
        parcel.writeParcelable(subBody, flags)
        parcel.writeParcelable(body2, flags)
        parcel.writeParcelable(subBody2, flags)
        parcel.writeParcelable(body3, flags)
        parcel.writeParcelable(subBody3, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes instead of using is means a subclass instance never equals an
        // instance of this class. This keeps equals symmetric across the hierarchy.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as HeadersH2PricingTwoRowsMoleculeModel

        if (headline != other.headline) return false
        if (body != other.body) return false
        if (subBody != other.subBody) return false
        if (body2 != other.body2) return false
        if (subBody2 != other.subBody2) return false
        if (body3 != other.body3) return false
        if (subBody3 != other.subBody3) return false

        return true
    }


    /**
     * Appends each non-null label to the list the parent returns, in headline, body, subBody,
     * body2, subBody2, body3, subBody3 order. Null rows are skipped rather than added as gaps. For
     * example, with only headline and body2 set, the list ends with those two.
     */
    override fun getChildren(): MutableList<BaseModel> {
        val list = super.getChildren()
        headline?.also { list.add(it) }
        body?.also { list.add(it) }
        subBody?.also { list.add(it) }
        body2?.also { list.add(it) }
        subBody2?.also { list.add(it) }
        body3?.also { list.add(it) }
        subBody3?.also { list.add(it) }

        return list
    }


    /**
     * Combines the parent hash with the same seven labels that equals compares. Each label is
     * folded in as 31 times the running result plus its hash, with 0 for a null label.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (subBody?.hashCode() ?: 0)
        result = 31 * result + (body2?.hashCode() ?: 0)
        result = 31 * result + (subBody2?.hashCode() ?: 0)
        result = 31 * result + (body3?.hashCode() ?: 0)
        result = 31 * result + (subBody3?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    companion object CREATOR : Parcelable.Creator<HeadersH2PricingTwoRowsMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): HeadersH2PricingTwoRowsMoleculeModel {
            return HeadersH2PricingTwoRowsMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<HeadersH2PricingTwoRowsMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
