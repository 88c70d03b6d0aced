/*
 * Holds a title, an image and a nested list of headline-and-body models, and exposes them to the
 * framework. getChildren flattens the nested list behind title and image, and equals and hashCode
 * compare all three fields. The Parcel constructor reads the state in the order that writeToParcel
 * writes it: base state, title, image, then the list.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import org.apache.commons.lang3.builder.ToStringBuilder

class IdCardMoleculeModel : BaseModel, MoleculeContainer {
    var title: LabelAtomModel? = null
    var image: ImageAtomModel? = null
    var informationLabels: List<List<HeadlineBodyMoleculeModel>>? = null

    @JvmOverloads
    constructor(
        title: LabelAtomModel? = null,
        image: ImageAtomModel? = null,
        informationLabels: List<List<HeadlineBodyMoleculeModel>>? = null,
    ) : super() {
        this.title = title
        this.image = image
        this.informationLabels = informationLabels
    }

    /**
     * Reads in the same order as writeToParcel. A null informationLabels is written as a negative
     * size, so readList adds nothing and the field comes back as an empty list rather than null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        image = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        // readList adds into the given list, so it has to be mutable
        val list = mutableListOf<List<HeadlineBodyMoleculeModel>>()
        parcel.readList(list, List::class.java.classLoader)
        informationLabels = list
    }

    /**
     * Flattens the inner lists in order after title and image. For example, [[a, b], [c]] with
     * both title and image set gives [title, image, a, b, c]. Empty inner lists add nothing.
     */
    override fun getChildren(): List<BaseModel> {
        val children = mutableListOf<BaseModel>()
        if (title != null) {
            children.add(title as BaseModel)
        }
        if (image != null) {
            children.add(image as BaseModel)
        }
        if (informationLabels != null) {
            informationLabels?.forEach {
                it.forEach { it ->
                    children.add(it)
                }
            }
        }
        return children
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdCardMoleculeModel) return false
        if (!super.equals(other)) return false

        if (title != other.title) return false
        if (image != other.image) return false
        // List equality compares element by element through both levels of nesting, so the same
        // models arranged in different groupings are not equal.
        if (informationLabels != other.informationLabels) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (informationLabels?.hashCode() ?: 0)
        return result
    }

    /**
     * writeList stores the size and then each element by its runtime type. The constructor reads
     * the result back with readList.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(image, flags)
        parcel.writeList(informationLabels)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object through the static field named CREATOR, so the companion must keep
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<IdCardMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): IdCardMoleculeModel {
            return IdCardMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<IdCardMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
