/*
 * Holds navigation-bar settings layered on the base navigation bar model: title alignment and
 * style, back-button and search flags, search placeholder text and a nested search item model. The
 * Parcel constructor and writeToParcel carry these fields after the superclass's own data, in one
 * fixed order. CREATOR rebuilds instances from that stream. equals and hashCode cover the same
 * seven fields on top of the superclass result, so they stay consistent with each other.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.pelvatix.fintech.atomic.utils.FTHorizontalAlignment
import com.cybemex.hss.myverizon.atomic.models.molecules.NavigationBarMoleculeModel
import org.apache.commons.lang3.builder.ToStringBuilder

class FTNavigationBarMoleculeModel : NavigationBarMoleculeModel {

    /* Properties - Public */

    var titleHorizontalAlignment: FTHorizontalAlignment = FTHorizontalAlignment.start

    var showBackButton: Boolean? = true

    var isEnableSearch: Boolean? = true

    var titleStyle: String? = null

    var searchPlaceHolder : String? = null

    var showSearch : Boolean = false

    var searchNavItemModel: SearchNavItemModel? = null

    @JvmOverloads
    constructor() : super()

    /**
     * Fields must be read in exactly the order writeToParcel writes them, after the superclass
     * reads its share; reordering either side shifts every later value.
     */
    constructor(parcel: Parcel) : super(parcel) {
        searchPlaceHolder = parcel.readString()
        showSearch = parcel.readByte() != 0.toByte()
        searchNavItemModel = parcel.readParcelable(SearchNavItemModel::class.java.classLoader)
        // The enum travels as its name. An unrecognized name makes valueOf throw
        // IllegalArgumentException rather than fall back to start.
        titleHorizontalAlignment = parcel.readString()?.let { FTHorizontalAlignment.valueOf(it) } ?: FTHorizontalAlignment.start
        titleStyle = parcel.readString()
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            showBackButton = parcel.readBoolean()
        }
        isEnableSearch = parcel.readBoolean()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals an instance of this
        // class.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FTNavigationBarMoleculeModel

        if (searchPlaceHolder != other.searchPlaceHolder) return false
        if (showSearch != other.showSearch) return false
        if (searchNavItemModel != other.searchNavItemModel) return false
        if (titleHorizontalAlignment != other.titleHorizontalAlignment) return false
        if (titleStyle != other.titleStyle) return false
        if (showBackButton != other.showBackButton) return false
        if (isEnableSearch != other.isEnableSearch) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (searchPlaceHolder?.hashCode() ?: 0)
        // Boolean hashes are 1231 for true and 1237 for false. With a super hash of 0 and a null
        // placeholder, result is 0 before this step and becomes 1237 when showSearch is false.
        result = 31 * result + showSearch.hashCode()
        result = 31 * result + (searchNavItemModel?.hashCode() ?: 0)
        result = 31 * result + titleHorizontalAlignment.hashCode()
        result = 31 * result + (titleStyle?.hashCode() ?: 0)
        result = 31 * result + (showBackButton?.hashCode() ?: 0)
        result = 31 * result + (isEnableSearch?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Lists fields by reflection, so added fields show up without edits here.
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(searchPlaceHolder)
        // Stored as one byte, 1 or 0; the reader treats any nonzero byte as true.
        parcel.writeByte(if (showSearch) 1 else 0)
        parcel.writeParcelable(searchNavItemModel, flags)
        parcel.writeString(titleHorizontalAlignment.name)
        parcel.writeString(titleStyle)
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            showBackButton?.let { parcel.writeBoolean(it) }
        }
        isEnableSearch?.let { parcel.writeBoolean(it) }
    }

    /**
     * Named CREATOR so Android's Parcelable machinery finds it as the static creator; newArray
     * only allocates a null-filled array.
     */
    companion object CREATOR : Parcelable.Creator<FTNavigationBarMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTNavigationBarMoleculeModel {
            return FTNavigationBarMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTNavigationBarMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
