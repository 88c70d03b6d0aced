/*
 * Holds up to six optional children for one list row (eyebrow, headline, body and bodyTwo labels,
 * a two-link molecule and an image) and moves them through an Android Parcel. Reading in the
 * parcel constructor mirrors writeToParcel: base state first, then the six children in declaration
 * order. getChildren exposes the non-null children to container walkers, while equals and hashCode
 * compare those same fields on top of the base class result.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class ListDeviceComplexLinkSmallMoleculeModel : BaseModel, MoleculeContainer {

    /**
     * Every slot is nullable and mutable. Nulls are left out of getChildren and written to the
     * parcel as null entries.
     */
    var eyebrow: LabelAtomModel? = null
    var headline: LabelAtomModel? = null
    var body: LabelAtomModel? = null
    var bodyTwo: LabelAtomModel? = null
    var link: TwoLinkMoleculeModel? = null
    var image: ImageAtomModel? = null

    /**
     * JvmOverloads generates Java overloads for leading arguments, so a Java caller can set, for
     * example, only eyebrow and leave the other five null.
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
        // A null slot written by writeToParcel is restored as null. Each read uses its field
        // type's class loader.
        eyebrow = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        headline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        body = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        bodyTwo = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        link = parcel.readParcelable(TwoLinkMoleculeModel::class.java.classLoader)
        image = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes keeps equals symmetric: a subclass instance of this open
        // class never equals a plain one.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListDeviceComplexLinkSmallMoleculeModel

        if (eyebrow != other.eyebrow) return false
        if (headline != other.headline) return false
        if (body != other.body) return false
        if (bodyTwo != other.bodyTwo) return false
        if (link != other.link) return false
        if (image != other.image) return false

        return true
    }

    /**
     * Builds a new list each call, in slot order without nulls. For example, body and link set
     * gives [body, link], and all slots null gives an empty list.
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
     * Null fields contribute 0. Starting from a base hash of 1 with every slot null gives 31^6 =
     * 887503681, and bigger values wrap on Int overflow.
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
     * Reflection collects the fields, so adding a slot needs no change here.
     */
    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The superclass writes first to match the super(parcel) call that precedes the child
        // reads in the parcel constructor.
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
     * Naming the companion object CREATOR supplies the static field Android looks up when
     * unparcelling. newArray returns a null-filled array of the given size.
     */
    companion object CREATOR : Parcelable.Creator<ListDeviceComplexLinkSmallMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListDeviceComplexLinkSmallMoleculeModel {
            return ListDeviceComplexLinkSmallMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListDeviceComplexLinkSmallMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
