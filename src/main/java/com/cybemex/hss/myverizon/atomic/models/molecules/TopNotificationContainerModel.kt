/*
 * Holds a notification molecule with its type, priority, persistence, dismiss time, target pages
 * and analytics data. It exposes type and priority through the TopNotificationModel properties.
 * isShowing records whether the notification is currently shown and is parceled along with the
 * other fields. The parcel constructor first builds a default instance and then overwrites each
 * field in the order writeToParcel writes them.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.TopNotificationModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

@Keep
class TopNotificationContainerModel(
    type: String? = null,
    molecule: NotificationMoleculeModel? = null,
    priority: Float = 50f,
    persistent: Boolean = false,
    dismissTime: Int = 5,
    pages: List<String>? = null,
    analyticsData: Map<String, Any>? = null
) : TopNotificationModel, Parcelable, MoleculeContainer {
    var type: String?
    var molecule: NotificationMoleculeModel?
    var priority = 50f
    var persistent: Boolean
    var dismissTime = 5
    var pages: List<String>?

    var isShowing: Boolean = false

    override fun getIsShowing(): Boolean = isShowing
    override fun setIsShowing(flag: Boolean) {
        isShowing = flag
    }

    override val notificationType: String? get() = type
    override val notificationPriority: Float get() = priority
    var analyticsData: Map<String, Any>?

    override fun getChildren() = ArrayList<BaseModel>().apply {
        // Yields a one-element list when molecule is set and an empty list otherwise.
        molecule ?.let { add(it) }
    }

    init {
        this.molecule = molecule
        this.type = type
        this.priority = priority
        this.persistent = persistent
        this.dismissTime = dismissTime
        this.pages = pages
        this.analyticsData = analyticsData
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeParcelable(molecule, flags)
        parcel.writeFloat(priority)
        parcel.writeByte(if (persistent) 1 else 0)
        parcel.writeInt(dismissTime)
        parcel.writeStringList(pages)
        // isShowing is written last, after the string list, and the parcel constructor reads it
        // back in that same last position.
        parcel.writeByte(if (isShowing) 1.toByte() else 0.toByte())
    }

    companion object CREATOR : Parcelable.Creator<TopNotificationContainerModel> {
        override fun createFromParcel(parcel: Parcel) = TopNotificationContainerModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<TopNotificationContainerModel>(size)
    }

    /**
     * Delegating to this() runs the init block with the defaults (priority 50, dismissTime 5,
     * nulls elsewhere) before the reads replace them; analyticsData keeps its default null.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        molecule = parcel.readParcelable(BaseModel::class.java.classLoader)
        priority = parcel.readFloat()
        persistent = parcel.readByte() != 0.toByte()
        dismissTime = parcel.readInt()
        pages = parcel.createStringArrayList()
        isShowing = parcel.readByte() != 0.toByte()
    }
}
