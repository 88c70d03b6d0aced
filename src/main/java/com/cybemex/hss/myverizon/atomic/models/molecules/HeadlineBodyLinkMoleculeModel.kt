/*
 * Pairs an optional headline-and-body molecule with an optional link label as one parcelable
 * composite model. The base state is parcelled first, then headlineBodyMoleculeModel, then
 * linkAtomModel, and the Parcel constructor reads them in that same order. equals and hashCode
 * cover both parts on top of the base class, and getChildren exposes whichever parts are set.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import java.util.ArrayList

open class HeadlineBodyLinkMoleculeModel : BaseModel, MoleculeContainer {
    var headlineBodyMoleculeModel: HeadlineBodyMoleculeModel? = null
    var linkAtomModel: LabelAtomModel? = null

    /**
     * Omitted arguments default to null, so a bare instance has neither part.
     */
    constructor() : this(null)
    constructor(model: HeadlineBodyMoleculeModel?) : this(model, null)
    constructor(
        headlineBodyMoleculeModel: HeadlineBodyMoleculeModel?,
        linkAtomModel: LabelAtomModel?
    ) : super() {
        this.headlineBodyMoleculeModel = headlineBodyMoleculeModel
        this.linkAtomModel = linkAtomModel
    }
    /**
     * The read order must mirror writeToParcel: base state, then the molecule, then the link
     * label.
     */
    constructor(parcel: Parcel) : super(parcel) {
        this.headlineBodyMoleculeModel = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        this.linkAtomModel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(this.headlineBodyMoleculeModel, flags)
        parcel.writeParcelable(this.linkAtomModel, flags)
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // The runtime classes must match exactly, so a subclass instance is never equal to a plain
        // instance of this class.
        if (javaClass != obj?.javaClass) {
            return false
        }
        if (!super.equals(obj)) {
            return false
        }
        val headlineBodyLinkMoleculeModel = obj as HeadlineBodyLinkMoleculeModel
        if (this.headlineBodyMoleculeModel != headlineBodyLinkMoleculeModel.headlineBodyMoleculeModel) {
            return false
        }
        return if (this.linkAtomModel != headlineBodyLinkMoleculeModel.linkAtomModel) {
            false
        } else true
    }

    /**
     * Skips null parts, so the list holds zero, one or two entries, with the molecule before the
     * link label.
     */
    override fun getChildren(): List<BaseModel> {
            val arrayList: MutableList<BaseModel> = ArrayList()
            this.headlineBodyMoleculeModel?.let { arrayList.add(it) }
            this.linkAtomModel?.let { arrayList.add(it) }
            return arrayList
        }

    /**
     * A null part counts as 0; a base hash of 1 with both parts null gives (1*31+0)*31+0 = 961.
     */
    override fun hashCode(): Int {
        return (((super.hashCode() * 31) + (if (this.headlineBodyMoleculeModel == null) 0 else this.headlineBodyMoleculeModel.hashCode()))
                * 31) + if (this.linkAtomModel == null) 0 else this.linkAtomModel.hashCode()
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns a null-filled array
     * of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<HeadlineBodyLinkMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): HeadlineBodyLinkMoleculeModel {
            return HeadlineBodyLinkMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<HeadlineBodyLinkMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
