/*
 * Holds a header molecule made of a headline-and-body block and a caret link button, layered over
 * HeaderBaseMoleculeModel's fields. It can be built directly with 24f default paddings or restored
 * from a Parcel written by writeToParcel, which stores the parent's data first and then the two
 * children. equals and hashCode extend the parent's versions with the two child models, and
 * getChildren lists whichever children are set.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class HeadersH2CaretLinkMoleculeModel : HeaderBaseMoleculeModel {
    var headlineBody: HeadlineBodyMoleculeModel? = null
    var caretLink: ButtonAtomModel? = null

    constructor(parcel: Parcel) : super(parcel) {
        this.headlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        this.caretLink = parcel.readParcelable(ButtonAtomModel::class.java.classLoader)
    }

    /**
     * JvmOverloads gives Java callers one overload per trailing default, so a call with only
     * headlineBody gets no caret link and 24f for both paddings.
     */
    @JvmOverloads
    constructor(headlineBody: HeadlineBodyMoleculeModel? = null,
                caretLink: ButtonAtomModel? = null,
                topPadding: Float = 24f,
                bottomPadding: Float = 24f){
        this.headlineBody = headlineBody
        this.caretLink = caretLink
        this.topPadding = topPadding
        this.bottomPadding = bottomPadding
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass never equals an
        // instance of this class.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as HeadersH2CaretLinkMoleculeModel

        if (caretLink != other.caretLink) return false
        if (headlineBody != other.headlineBody) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Null children count as 0; with parent hash h, no caretLink and a headlineBody hashing to
        // 5, the result is 31*(31*h+0)+5 = 961h+5.
        result = 31 * result + (caretLink?.hashCode() ?: 0)
        result = 31 * result + (headlineBody?.hashCode() ?: 0)
        return result
    }

    override fun getChildren(): MutableList<BaseModel> {
        val children = super.getChildren()
        headlineBody?.let { children.add(it) }
        caretLink?.let { children.add(it) }
        return children
    }
	
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(headlineBody, flags)
        parcel.writeParcelable(caretLink, flags)
    }

    companion object CREATOR : Parcelable.Creator<HeadersH2CaretLinkMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): HeadersH2CaretLinkMoleculeModel {
            return HeadersH2CaretLinkMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<HeadersH2CaretLinkMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
