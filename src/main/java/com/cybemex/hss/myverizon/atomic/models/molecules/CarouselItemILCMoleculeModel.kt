/*
 * Groups an optional image, label, caret-link button and banner label into one carousel item, and
 * makes the group parcelable and comparable by value. The parcel constructor reads the four
 * children after the base state, in the same order writeToParcel writes them, so the two methods
 * must change together. getChildren hands the non-null atoms to whatever walks the
 * MoleculeContainer tree. equals and hashCode combine the base state with each child, so models
 * that are equal also hash alike.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class CarouselItemILCMoleculeModel : BaseModel, MoleculeContainer {

    /**
     * Every child is optional: a null one is written to the parcel as a null entry, reads back as
     * null and is left out by getChildren.
     */
    var image: ImageAtomModel? = null
    var label: LabelAtomModel? = null
    var caretLink: ButtonAtomModel? = null
    var banner: LabelAtomModel? = null

    @JvmOverloads
    constructor(
            image: ImageAtomModel? = null,
            label: LabelAtomModel? = null,
            caretLink: ButtonAtomModel? = null,
            banner: LabelAtomModel? = null) : super() {
        this.image = image
        this.label = label
        this.caretLink = caretLink
        this.banner = banner
    }

    // The base model reads its own state from the parcel first
    constructor(parcel: Parcel) : super(parcel) {
        // The reads follow the write order: image, label, caretLink, banner. label and banner use
        // the same LabelAtomModel class loader because they have the same type.
        image = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        label = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        caretLink = parcel.readParcelable(ButtonAtomModel::class.java.classLoader)
        banner = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an exact class match, so a subclass instance never equals a plain
        // CarouselItemILCMoleculeModel, even when the children are the same.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as CarouselItemILCMoleculeModel

        if (image != other.image) return false
        if (label != other.label) return false
        if (caretLink != other.caretLink) return false
        if (banner != other.banner) return false

        return true
    }

    /**
     * Builds a new list on each call in the fixed order image, label, caretLink, banner, and skips
     * nulls. With only label and banner set the result is [label, banner]; with none set it is
     * empty.
     */
    override fun getChildren(): List<BaseModel> {
        return mutableListOf<BaseModel>().apply {
            image?.apply { add(this) }
            label?.apply { add(this) }
            caretLink?.apply { add(this) }
            banner?.apply { add(this) }
        }
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each null child adds 0, so with all four null the result is super.hashCode() times 31^4
        // (923521).
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (caretLink?.hashCode() ?: 0)
        result = 31 * result + (banner?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.apply {
            writeParcelable(image, flags)
            writeParcelable(label, flags)
            writeParcelable(caretLink, flags)
            writeParcelable(banner, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CarouselItemILCMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): CarouselItemILCMoleculeModel {
            return CarouselItemILCMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<CarouselItemILCMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
