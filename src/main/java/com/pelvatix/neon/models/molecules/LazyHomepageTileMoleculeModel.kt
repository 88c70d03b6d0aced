/*
 * Parcelable model of a homepage tile that holds a feature key, two optional prebuilt tiles (one
 * label-style, one toggle-style) and two flags for the view's loading and style state. The Parcel
 * constructor reads the superclass state, then the two tiles, then the key, then the two flags as
 * single bytes, in the same order writeToParcel writes them. getChildren exposes only the two
 * nested tiles, so the key and the flags are not visible to a tree walk. equals and hashCode cover
 * every field, including both flags.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Homepage tile whose content is loaded after the page is shown: the feature (fieldKey), the
 * label-style and toggle-style tiles to show, and the loading and style state of the view.
 */
class LazyHomepageTileMoleculeModel : BaseModel, MoleculeContainer {

    /**
     * Both default tiles may be set at once. Nothing in this class ties either one to
     * isToggleStyle.
     */
    var defaultLabelHomepageTileModel: LabelHomepageTileMoleculeModel? = null
    var defaultToggleHomepageTileModel: ToggleHomepageTileMoleculeModel? = null
    /**
     * Written with writeString, which carries a null key across a parcel as null.
     */
    var fieldKey: String? = null
    // A new tile shows the loading skeleton until its content arrives.
    var isLoading: Boolean = true
    /**
     * Defaults to false, so a tile built with the no-argument constructor counts as label style
     * until this is set.
     */
    var isToggleStyle: Boolean = false

    @JvmOverloads
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        defaultLabelHomepageTileModel = parcel.readParcelable(LabelHomepageTileMoleculeModel::class.java.classLoader)
        defaultToggleHomepageTileModel = parcel.readParcelable(ToggleHomepageTileMoleculeModel::class.java.classLoader)
        fieldKey = parcel.readString()
        // Any non-zero byte reads as true. writeToParcel only ever writes 1 or 0.
        isLoading = parcel.readByte() != 0.toByte()
        isToggleStyle = parcel.readByte() != 0.toByte()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Same order as the Parcel constructor reads them.
        parcel.writeParcelable(defaultLabelHomepageTileModel, flags)
        parcel.writeParcelable(defaultToggleHomepageTileModel, flags)
        parcel.writeString(fieldKey)
        parcel.writeByte(if (isLoading) 1 else 0)
        parcel.writeByte(if (isToggleStyle) 1 else 0)
    }

    /**
     * Returns both tiles when both are set, whatever isToggleStyle says. A tile with neither set
     * gives an empty list.
     */
    override fun getChildren(): List<BaseModel> =
        mutableListOf<BaseModel>().apply {
            defaultLabelHomepageTileModel?.let { add(it) }
            defaultToggleHomepageTileModel?.let { add(it) }
        }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyHomepageTileMoleculeModel) return false
        if (!super.equals(other)) return false
        if (defaultLabelHomepageTileModel != other.defaultLabelHomepageTileModel) return false
        if (defaultToggleHomepageTileModel != other.defaultToggleHomepageTileModel) return false
        if (fieldKey != other.fieldKey) return false
        if (isLoading != other.isLoading) return false
        if (isToggleStyle != other.isToggleStyle) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (defaultLabelHomepageTileModel?.hashCode() ?: 0)
        result = 31 * result + (defaultToggleHomepageTileModel?.hashCode() ?: 0)
        result = 31 * result + (fieldKey?.hashCode() ?: 0)
        // Both flags take part in the hash. A tile that moves from loading to loaded therefore
        // gets a new hash, and should not be changed while it is stored as a key in a hash-based
        // collection.
        result = 31 * result + isLoading.hashCode()
        result = 31 * result + isToggleStyle.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<LazyHomepageTileMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): LazyHomepageTileMoleculeModel = LazyHomepageTileMoleculeModel(parcel)

        override fun newArray(size: Int): Array<LazyHomepageTileMoleculeModel?> = arrayOfNulls(size)
    }
}
