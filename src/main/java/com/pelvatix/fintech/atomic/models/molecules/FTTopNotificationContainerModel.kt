/*
 * Wraps one notification model in a container molecule and adds display settings for a show or
 * hide state, a background color and scrolling to the top. The parcel constructor and
 * writeToParcel handle ContainerMoleculeModel's state first and then topNotification. Equality and
 * hashing combine the container's result with topNotification.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ContainerMoleculeModel

import org.apache.commons.lang3.builder.ToStringBuilder

class FTTopNotificationContainerModel : ContainerMoleculeModel {
    /**
     * New instances start in SHOW.
     */
    var state: STATE? = STATE.SHOW
    var topNotification: BaseModel? = null
    var backgrundColor: String? = null
    var scrollToTop: Boolean = false

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // A null read is replaced with a fresh BaseModel, so an instance built from a parcel
        // always has a non-null topNotification.
        topNotification = parcel.readParcelable(BaseModel::class.java.classLoader) ?: BaseModel()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FTTopNotificationContainerModel) return false
        if (!super.equals(other)) return false

        if (topNotification != other.topNotification) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (topNotification?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(topNotification, flags)
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Returns 0, so the parceled contents declare no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable machinery finds this companion as the static CREATOR field, and it
     * delegates to the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<FTTopNotificationContainerModel> {
        override fun createFromParcel(parcel: Parcel): FTTopNotificationContainerModel {
            return FTTopNotificationContainerModel(parcel)
        }

        override fun newArray(size: Int): Array<FTTopNotificationContainerModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The two values that state can hold.
     */
    enum class STATE {
        SHOW, HIDE
    }
}
