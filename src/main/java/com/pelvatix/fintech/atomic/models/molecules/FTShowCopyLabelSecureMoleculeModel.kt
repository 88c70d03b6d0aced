/*
 * Holds the data for a secret value with a show or hide link, a copy button and a tag. Four parts
 * are optional children: the headline and body, the copy button, the link label and the tag. type
 * is carried as plain text next to them. The model moves through a Parcel in a fixed order,
 * starting with type, and equals and hashCode cover all five properties.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ImageButtonMoleculeModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * A secret value (headline and masked body) with a show/hide link, a copy button and a tag.
 * type names the masking (see FTShowCopyLabelSecureTypes).
 */
open class FTShowCopyLabelSecureMoleculeModel : BaseModel, MoleculeContainer {
    /**
     * Free text that is never turned into the FTShowCopyLabelSecureTypes enum here, so any string,
     * or null, is stored as it is.
     */
    var type: String? = null
    var headlineBody: HeadlineBodyMoleculeModel? = null
    var copyButton: ImageButtonMoleculeModel? = null
    var linkButton: LabelAtomModel? = null
    var tag: FTLabelAtomModel? = null

    constructor() : super()

    /**
     * The order of the list is headline and body, copy button, link, tag, and any null part is
     * skipped.
     */
    override fun getChildren(): List<BaseModel> = listOfNotNull(headlineBody, copyButton, linkButton, tag)

    /**
     * type is read first because writeToParcel writes it first, and the four parcelables then
     * follow in the same order.
     */
    constructor(parcel: Parcel) : super(parcel) {
        type = parcel.readString()
        headlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        copyButton = parcel.readParcelable(ImageButtonMoleculeModel::class.java.classLoader)
        linkButton = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        tag = parcel.readParcelable(FTLabelAtomModel::class.java.classLoader)
    }

    /**
     * Every parcelable may be null, and the matching read in the constructor returns null for it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(type)
        parcel.writeParcelable(headlineBody, flags)
        parcel.writeParcelable(copyButton, flags)
        parcel.writeParcelable(linkButton, flags)
        parcel.writeParcelable(tag, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as FTShowCopyLabelSecureMoleculeModel
        if (type != other.type) return false
        if (headlineBody != other.headlineBody) return false
        if (copyButton != other.copyButton) return false
        if (linkButton != other.linkButton) return false
        if (tag != other.tag) return false
        return true
    }

    /**
     * All five properties are mixed in by multiplying by 31 and adding, and a null one adds 0; a
     * change in any of them, including type, usually changes the result.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + headlineBody.hashCode()
        result = 31 * result + copyButton.hashCode()
        result = 31 * result + linkButton.hashCode()
        result = 31 * result + tag.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<FTShowCopyLabelSecureMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTShowCopyLabelSecureMoleculeModel = FTShowCopyLabelSecureMoleculeModel(parcel)
        override fun newArray(size: Int): Array<FTShowCopyLabelSecureMoleculeModel?> = arrayOfNulls(size)
    }
}
