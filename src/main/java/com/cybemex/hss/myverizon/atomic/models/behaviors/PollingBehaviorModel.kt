/*
 * Holds the settings for a behavior that refreshes a set of modules, and carries them across
 * Android parcels. writeToParcel writes the parent's data first, then this class's fields in a
 * fixed order. The Parcel constructor runs the parent's Parcel constructor and then reads the same
 * fields back in that same order, so both methods must change together. equals and hashCode cover
 * the same eight fields plus the parent's result. CREATOR is the entry Android uses to rebuild
 * instances from a parcel.
 */
package com.cybemex.hss.myverizon.atomic.models.behaviors

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListItemModel

open class PollingBehaviorModel : PostDisplayBehaviorModel {
    /**
     * Starts as an empty list rather than null, and the Parcel constructor always assigns a new
     * list, so callers can iterate it without a null check.
     */
    var moduleIds: List<String> = ArrayList()
    var runWhileHidden: Boolean = false
    var refreshOnFirstLoad: Boolean = false
    var refreshOnShown: Boolean = false
    var refreshInterval: Float = 0f
    /**
     * Nullable; writeParcelable stores a null marker that readParcelable turns back into null.
     */
    var refreshAction: ActionModel? = null
    var alwaysUseFallbackResponse: Boolean = false
    /**
     * Null survives the parcel round trip: writeTypedList(null) writes a length of -1, and
     * createTypedArrayList turns that back into null rather than an empty list.
     */
    var fallbackResponse: List<ListItemModel>? = null

    @JvmOverloads
    constructor(
        moduleIds: List<String> = arrayListOf(),
        runWhileHidden: Boolean = false,
        refreshOnFirstLoad: Boolean = false,
        refreshOnShown: Boolean = false,
        refreshInterval: Float = 0f,
        refreshAction: ActionModel? = null,
        alwaysUseFallbackResponse: Boolean = false,
        fallbackResponse: List<ListItemModel>? = null
    ) : super() {
        this.moduleIds = moduleIds
        this.runWhileHidden = runWhileHidden
        this.refreshOnFirstLoad = refreshOnFirstLoad
        this.refreshOnShown = refreshOnShown
        this.refreshInterval = refreshInterval
        this.refreshAction = refreshAction
        this.alwaysUseFallbackResponse = alwaysUseFallbackResponse
        this.fallbackResponse = fallbackResponse
    }

    /**
     * Reads must mirror writeToParcel exactly: parent data, moduleIds, three booleans, the float,
     * the action, one boolean, then the list. Moving any read misaligns every read after it.
     */
    constructor(parcel: Parcel) : super(parcel) {
        moduleIds = ArrayList<String>()
        // Counterpart of writeList(moduleIds) in writeToParcel
        moduleIds = ArrayList<String>().also { parcel.readList(it, String::class.java.classLoader) }
        // Booleans travel as a byte of 1 or 0; any nonzero byte reads as true.
        runWhileHidden = parcel.readByte() != 0.toByte()
        refreshOnFirstLoad = parcel.readByte() != 0.toByte()
        refreshOnShown = parcel.readByte() != 0.toByte()
        refreshInterval = parcel.readFloat()
        refreshAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        alwaysUseFallbackResponse = parcel.readByte() != 0.toByte()
        fallbackResponse = parcel.createTypedArrayList(ListItemModel.CREATOR)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PollingBehaviorModel) return false
        // Two models with identical polling fields still differ if the parent's equals says they
        // differ.
        if (!super.equals(other)) return false
        if (moduleIds != other.moduleIds) return false
        if (runWhileHidden != other.runWhileHidden) return false
        if (refreshOnFirstLoad != other.refreshOnFirstLoad) return false
        if (refreshOnShown != other.refreshOnShown) return false
        if (refreshInterval != other.refreshInterval) return false
        if (refreshAction != other.refreshAction) return false
        if (alwaysUseFallbackResponse != other.alwaysUseFallbackResponse) return false
        if (fallbackResponse != other.fallbackResponse) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from the parent's hash and folds in each field with multiplier 31, in the same
        // order as equals; a null action or fallback list adds 0.
        var result = super.hashCode()
        result = 31 * result + moduleIds.hashCode()
        result = 31 * result + runWhileHidden.hashCode()
        result = 31 * result + refreshOnFirstLoad.hashCode()
        result = 31 * result + refreshOnShown.hashCode()
        result = 31 * result + refreshInterval.hashCode()
        result = 31 * result + (refreshAction?.hashCode() ?: 0)
        result = 31 * result + alwaysUseFallbackResponse.hashCode()
        result = 31 * result + (fallbackResponse?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // The parent writes first because the Parcel constructor calls super(parcel) before
        // reading this class's fields.
        super.writeToParcel(parcel, flags)
        parcel.writeList(moduleIds)
        parcel.writeByte(if (runWhileHidden) 1 else 0)
        parcel.writeByte(if (refreshOnFirstLoad) 1 else 0)
        parcel.writeByte(if (refreshOnShown) 1 else 0)
        parcel.writeFloat(refreshInterval)
        parcel.writeParcelable(refreshAction, flags)
        parcel.writeByte(if (alwaysUseFallbackResponse) 1 else 0)
        parcel.writeTypedList(fallbackResponse)
    }

    /**
     * Naming the companion CREATOR exposes a static CREATOR field to Java, which Android needs in
     * order to find the creator.
     */
    companion object CREATOR : Parcelable.Creator<PollingBehaviorModel> {
        override fun createFromParcel(parcel: Parcel): PollingBehaviorModel {
            return PollingBehaviorModel(parcel)
        }

        override fun newArray(size: Int): Array<PollingBehaviorModel?> {
            return arrayOfNulls(size)
        }
    }
}
