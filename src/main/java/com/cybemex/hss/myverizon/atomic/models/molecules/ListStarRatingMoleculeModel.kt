/*
 * Pairs an optional review-count label with a stars molecule for one list row, and turns both into
 * an Android Parcel and back. The parent's state is written and read first, then countLabel, then
 * stars; both paths must keep that order because Parcel data is positional. equals, hashCode and
 * getChildren cover the same two fields.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import kotlin.jvm.JvmOverloads

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Datamodel for list view item containing a star rating element.
 *
 */
open class ListStarRatingMoleculeModel : BaseModel, MoleculeContainer {

    /** Label for count of reviews. */
    var countLabel: LabelAtomModel? = null

    /** Container for Stars. */
    var stars: StarsMoleculeModel? = null

    @JvmOverloads
    constructor(
            countLabel: LabelAtomModel? = null,
            stars: StarsMoleculeModel? = null
    ) : super() {
        this.countLabel = countLabel
        this.stars = stars
    }

    constructor(parcel: Parcel) : super(parcel) {
        // super(parcel) has already read the parent's state, so this read lines up with the first
        // child written in writeToParcel.
        countLabel = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        stars = parcel.readParcelable<StarsMoleculeModel>(StarsMoleculeModel::class.java.classLoader)
    }

    /** Returns list of children inside the container */
    override fun getChildren(): List<BaseModel> = ArrayList<BaseModel>().apply {
        // Only non-null children are added, which gives a new list of zero to two entries in the
        // order label, then stars.
        countLabel?.let { add(it) }
        stars?.let { add(it) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListStarRatingMoleculeModel

        if (countLabel != other.countLabel) return false
        if (stars != other.stars) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Starting from a parent hash h with both children null, the result is 31 * 31 * h = 961h.
        result = 31 * result + (countLabel?.hashCode() ?: 0)
        result = 31 * result + (stars?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(countLabel, flags)
        parcel.writeParcelable(stars, flags)
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * Android looks up a static CREATOR field to rebuild the model, and this named companion
     * supplies it by calling the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ListStarRatingMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListStarRatingMoleculeModel {
            return ListStarRatingMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListStarRatingMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
