/*
 * Holds up to four optional label models (eyebrow, headline, body and link) for one molecule and
 * exposes the ones that are set as its children. The primary constructor fills them directly,
 * while the parcel constructor and writeToParcel move them through an Android Parcel in the same
 * fixed order after the base class's own data. Equality and hashing combine the base class state
 * with all four labels.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class EyebrowHeadlineBodyLinkMoleculeModel : BaseModel, MoleculeContainer {

    var eyebrow: LabelAtomModel? = null
    var headline: LabelAtomModel? = null
    var body : LabelAtomModel? = null
    var link : LabelAtomModel? = null

    /**
     * JvmOverloads gives Java callers one overload per trailing default, so any prefix of the four
     * labels can be passed and the rest stay null.
     */
    @JvmOverloads
    constructor(
        eyebrow: LabelAtomModel? = null,
        headline: LabelAtomModel? = null,
        body : LabelAtomModel? = null,
        link : LabelAtomModel? = null
    ) : super() {
        this.eyebrow = eyebrow
        this.headline = headline
        this.body = body
        this.link = link
    }

    /**
     * super(parcel) must consume the base fields first, and the four reads must follow the exact
     * order used in writeToParcel; a null label written by writeParcelable comes back as null
     * here.
     */
    constructor(parcel: Parcel) : super(parcel) {
        eyebrow = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        headline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        body = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        link = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    /**
     * Only non-null labels are added, in display order; with just eyebrow and link set, the result
     * is [eyebrow, link], and with none set it is an empty list.
     */
    override fun getChildren(): List<BaseModel> {
        return ArrayList<BaseModel>().apply {
            eyebrow?.let { add(it) }
            headline?.let { add(it) }
            body?.let { add(it) }
            link?.let { add(it) }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(eyebrow, flags)
        parcel.writeParcelable(headline, flags)
        parcel.writeParcelable(body, flags)
        parcel.writeParcelable(link, flags)
    }

    companion object CREATOR : Parcelable.Creator<EyebrowHeadlineBodyLinkMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): EyebrowHeadlineBodyLinkMoleculeModel {
            return EyebrowHeadlineBodyLinkMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<EyebrowHeadlineBodyLinkMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes means an instance of a subclass never equals an instance
        // of this open class, even with identical labels.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as EyebrowHeadlineBodyLinkMoleculeModel

        if (eyebrow != other.eyebrow) return false
        if (headline != other.headline) return false
        if (body != other.body) return false
        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Null labels contribute 0, so with all four null the result is the base hash times 31 to
        // the fourth power (923521), with Int overflow wrapping silently.
        result = 31 * result + (eyebrow?.hashCode() ?: 0)
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val result = ToStringBuilder.reflectionToString(this)
        return result
    }
}
