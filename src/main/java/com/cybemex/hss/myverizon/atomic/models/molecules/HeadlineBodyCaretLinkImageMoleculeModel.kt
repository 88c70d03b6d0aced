/*
 * Groups an optional caret-link button, an optional headline-and-body molecule and an optional
 * image into one composite model that can travel in an Android Parcel and expose its parts as
 * children. writeToParcel writes the base state first, then caretLink, headlineBody and image, and
 * the Parcel constructor reads them back in exactly that order, so the two must always change
 * together. equals, hashCode and getChildren all walk the same three fields and treat a null field
 * as absent.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import java.util.ArrayList

import org.apache.commons.lang3.builder.ToStringBuilder

open class HeadlineBodyCaretLinkImageMoleculeModel : BaseModel, MoleculeContainer {
    var caretLink: ButtonAtomModel? = null
    var headlineBody: HeadlineBodyMoleculeModel? = null
    var image: ImageAtomModel? = null

    /**
     * Each shorter constructor passes null for the trailing parts, so the no-argument form yields
     * a model with all three parts unset.
     */
    constructor(): this(null)
    constructor(model: ButtonAtomModel?): this(model, null)
    constructor(model: ButtonAtomModel?, model2: HeadlineBodyMoleculeModel?): this(model, model2, null)
    constructor(
        caretLink: ButtonAtomModel?,
        headlineBody: HeadlineBodyMoleculeModel?,
        image: ImageAtomModel?
    ) : super() {
        this.caretLink = caretLink
        this.headlineBody = headlineBody
        this.image = image
    }
    /**
     * Base state comes first via super, then the parts in the order writeToParcel wrote them; a
     * part written as null is read back as null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        this.caretLink = parcel.readParcelable(ButtonAtomModel::class.java.classLoader)
        this.headlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        this.image = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(this.caretLink, flags)
        parcel.writeParcelable(this.headlineBody, flags)
        parcel.writeParcelable(this.image, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // The runtime classes must match exactly, so a subclass instance never equals a plain
        // instance of this class, even with identical fields.
        if (javaClass != obj?.javaClass) {
            return false
        }
        if (!super.equals(obj)) {
            return false
        }
        val headlineBodyCaretLinkImageMoleculeModel = obj as HeadlineBodyCaretLinkImageMoleculeModel
        if (this.caretLink != headlineBodyCaretLinkImageMoleculeModel.caretLink) {
            return false
        }
        if (this.headlineBody != headlineBodyCaretLinkImageMoleculeModel.headlineBody) {
            return false
        }
        return if (this.image != headlineBodyCaretLinkImageMoleculeModel.image) {
            false
        } else true
    }

    /**
     * Returns only the parts that are set, in the order caretLink, headlineBody, image; with all
     * three null the result is an empty list.
     */
    override fun getChildren(): List<BaseModel> {
            val arrayList: MutableList<BaseModel> = ArrayList()
            this.caretLink?.let { arrayList.add(it) }
            this.headlineBody?.let { arrayList.add(it) }
            this.image?.let { arrayList.add(it) }
            return arrayList
        }

    /**
     * Folds the base hash and each part in with multiplier 31, counting a null part as 0; a base
     * hash of 1 with all parts null gives ((1*31)*31)*31 = 29791.
     */
    override fun hashCode(): Int {
        var hashCode = ((super.hashCode() * 31) + (if (this.caretLink == null) 0 else this.caretLink.hashCode()))
        hashCode *= 31
        val headlineBodyMoleculeModel = this.headlineBody
        hashCode = (hashCode + (headlineBodyMoleculeModel?.hashCode() ?: 0)) * 31
        val imageAtomModel = this.image
        return hashCode + (imageAtomModel?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }


    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array of the
     * requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<HeadlineBodyCaretLinkImageMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): HeadlineBodyCaretLinkImageMoleculeModel {
            return HeadlineBodyCaretLinkImageMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<HeadlineBodyCaretLinkImageMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
