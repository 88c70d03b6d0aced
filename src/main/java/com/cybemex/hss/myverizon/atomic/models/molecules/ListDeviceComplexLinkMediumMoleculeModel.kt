/*
 * Groups up to six optional child models for one list row (four labels, a two-link molecule and an
 * image) and flattens them to and from an Android Parcel. The parcel constructor must read in the
 * same order writeToParcel writes: base state first, then eyebrow, headline, body, bodyTwo, link
 * and image. getChildren, equals and hashCode all walk the same six fields in that order, and
 * CREATOR rebuilds instances from a parcel.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class ListDeviceComplexLinkMediumMoleculeModel : BaseModel, MoleculeContainer {

    /**
     * A null slot is skipped by getChildren and is parcelled as a null entry.
     */
    var eyebrow: LabelAtomModel? = null
    var headline: LabelAtomModel? = null
    var body: LabelAtomModel? = null
    var bodyTwo: LabelAtomModel? = null
    var link: TwoLinkMoleculeModel? = null
    var image: ImageAtomModel? = null

    /**
     * JvmOverloads lets Java callers pass only the leading arguments, such as eyebrow and
     * headline, and leave the later slots null.
     */
    @JvmOverloads
    constructor(
        eyebrow: LabelAtomModel? = null,
        headline: LabelAtomModel? = null,
        body: LabelAtomModel? = null,
        bodyTwo: LabelAtomModel? = null,
        link: TwoLinkMoleculeModel? = null,
        image: ImageAtomModel? = null
    ) : super() {
        this.eyebrow = eyebrow
        this.headline = headline
        this.body = body
        this.bodyTwo = bodyTwo
        this.link = link
        this.image = image
    }

    // Reads fields in the same order writeToParcel writes them.
    constructor(parcel: Parcel) : super(parcel) {
        // Each read uses the class loader of the field's declared type, and a null written by
        // writeToParcel reads back as null.
        eyebrow = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        headline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        body = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        bodyTwo = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        link = parcel.readParcelable(TwoLinkMoleculeModel::class.java.classLoader)
        image = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the exact runtime classes are compared, an instance of a subclass of this open
        // class never equals a plain instance.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListDeviceComplexLinkMediumMoleculeModel

        if (eyebrow != other.eyebrow) return false
        if (headline != other.headline) return false
        if (body != other.body) return false
        if (bodyTwo != other.bodyTwo) return false
        if (link != other.link) return false
        if (image != other.image) return false

        return true
    }

    /**
     * Keeps slot order and drops nulls. With only headline and image set, it returns [headline,
     * image]. With none set, it returns an empty list.
     */
    override fun getChildren(): List<BaseModel> {
        val childList = arrayListOf<BaseModel>()
        eyebrow?.let { childList.add(it) }
        headline?.let { childList.add(it) }
        body?.let { childList.add(it) }
        bodyTwo?.let { childList.add(it) }
        link?.let { childList.add(it) }
        image?.let { childList.add(it) }
        return childList
    }

    /**
     * Each null field adds 0. With a base hash of 1 and all six fields null, the result is 31^6 =
     * 887503681. Larger values wrap on Int overflow.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (eyebrow?.hashCode() ?: 0)
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (bodyTwo?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    /**
     * Fields are picked up by reflection, so a new slot appears in the output without editing this
     * method.
     */
    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base state goes first because the parcel constructor calls super(parcel) before its own
        // six reads.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(eyebrow, flags)
        parcel.writeParcelable(headline, flags)
        parcel.writeParcelable(body, flags)
        parcel.writeParcelable(bodyTwo, flags)
        parcel.writeParcelable(link, flags)
        parcel.writeParcelable(image, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds the creator through the static CREATOR field that this named companion object
     * provides. newArray returns an all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<ListDeviceComplexLinkMediumMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListDeviceComplexLinkMediumMoleculeModel {
            return ListDeviceComplexLinkMediumMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListDeviceComplexLinkMediumMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
