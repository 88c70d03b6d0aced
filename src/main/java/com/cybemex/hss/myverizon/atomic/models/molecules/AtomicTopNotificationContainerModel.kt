/*
 * Holds the settings for a notification shown at the top of the screen: its content molecule,
 * priority, persistence, dismiss time and page list. It also turns them into an Android Parcel and
 * back. writeToParcel and the Parcel constructor must handle the same fields in the same order,
 * ending with isShowing, or every later read shifts. CREATOR sends parcel reads into that
 * constructor, and getChildren exposes the content molecule for tree traversal.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

class AtomicTopNotificationContainerModel constructor(
        var type: String?= null,
        var molecule: NotificationMoleculeModel ?= null,
        var priority: Float = 50F,
        var persistent: Boolean = false,
        var dismissTime: Int = 5,
        var pages: List<String>? = null,
        var analyticsData: Map<String, Any>? = null) : Parcelable, MoleculeContainer {
    /**
     * Runtime flag kept outside the primary constructor; it still travels through the parcel as
     * the last byte, 1 for true and 0 for false.
     */
    var isShowing = false

    /**
     * Reads fields in exactly the order writeToParcel writes them; any nonzero byte is taken as
     * true for the two flags.
     */
    constructor(parcel: Parcel) : this() {
        priority = 50F
        type = parcel.readString()
        molecule = parcel.readParcelable(BaseModel::class.java.classLoader)
        priority = parcel.readFloat()
        persistent = parcel.readByte() != 0.toByte()
        dismissTime = parcel.readInt()
        pages = parcel.createStringArrayList()
        isShowing = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeParcelable(molecule, flags)
        parcel.writeFloat(priority)
        parcel.writeByte(if (persistent) 1 else 0)
        parcel.writeInt(dismissTime)
        parcel.writeStringList(pages)
        parcel.writeByte(if (isShowing) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AtomicTopNotificationContainerModel> {
        override fun createFromParcel(parcel: Parcel): AtomicTopNotificationContainerModel {
            return AtomicTopNotificationContainerModel(parcel)
        }

        override fun newArray(size: Int): Array<AtomicTopNotificationContainerModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns an empty list when molecule is null, otherwise a single-element list holding it.
     */
    override fun getChildren(): List<BaseModel> {
        return mutableListOf<BaseModel>().apply {
            molecule?.let { add(it) }
        }
    }



}
