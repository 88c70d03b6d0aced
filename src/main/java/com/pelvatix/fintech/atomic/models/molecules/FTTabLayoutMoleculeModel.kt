/*
 * Models a tab bar: a growable list of FTTabModel entries, the selected index and a style name,
 * with Parcel support for passing it between Android components. The parcel constructor must read
 * tabs, selectedTab and style in the same order that writeToParcel writes them, after BaseModel's
 * fields. equals and hashCode compare tabs, selectedTab and style on top of BaseModel.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.badgeindicator.FTBadgeIndicatorModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

public class FTTabLayoutMoleculeModel : BaseModel {
    public var tabs: MutableList<FTTabModel>? = null
    public var selectedTab:Int? = 0
    public var style:String? = "light"
    public var badge: FTBadgeIndicatorModel? = null

    public constructor() : super()

    /**
     * Creates the list lazily. When tabs is null, the first added tab starts a new ArrayList;
     * otherwise the tab is appended to the existing list.
     */
    public fun addTab(tab:FTTabModel){
        tabs?.let {
            it.add(tab)
        }?:run{
            tabs = arrayListOf(tab)
        }
    }

    public constructor(parcel: Parcel) : super(parcel) {
        // Always assigns a new ArrayList, so tabs is non-null after unparceling. Each element is
        // rebuilt with FTTabModel's class loader.
        tabs = ArrayList<FTTabModel>().apply {
            parcel.readList(this,FTTabModel::class.java.classLoader)
        }
        selectedTab = parcel.readValue(Int::class.java.classLoader) as? Int
        // The string template always produces a non-null String from the value read.
        style = "${parcel.readString()}"
    }

    public companion object CREATOR : Parcelable.Creator<FTTabLayoutMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTTabLayoutMoleculeModel {
            return FTTabLayoutMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTTabLayoutMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeList(tabs)
        parcel.writeValue(selectedTab)
        parcel.writeString(style)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FTTabLayoutMoleculeModel) return false
        if (!super.equals(other)) return false

        if (tabs != other.tabs) return false
        if (selectedTab != other.selectedTab) return false
        if (style != other.style) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Example: with tabs null and the defaults selectedTab 0 and style "light", the tabs and
        // selectedTab steps each add 0. That leaves the hash of "light" as the only field
        // contribution to 31 cubed times the base hash.
        result = 31 * result + (tabs?.hashCode() ?: 0)
        result = 31 * result + (selectedTab?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
