/*
 * Holds a notification title, body, action id and service name beside the ActionModel fields, and
 * writes them to and reads them from an Android Parcel. The class is open, so a subclass that adds
 * fields must call super in its Parcel constructor and in writeToParcel before its own reads and
 * writes, or the stream falls out of step.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import org.apache.commons.lang3.builder.ToStringBuilder

@StabilityInferred(parameters = 0)
open class ShowLocalNotificationActionModel : ActionModel {
    var title: String? = null
    var body: String? = null
    var actionId: String? = null
    var service: String? = null

    /**
     * The read order title, body, actionId, service mirrors writeToParcel exactly; any mismatch
     * shifts each following string into the wrong field.
     */
    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
        body = parcel.readString()
        actionId = parcel.readString()
        service = parcel.readString()
    }

    @JvmOverloads
    constructor() : super()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(actionId)
        parcel.writeString(service)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two instances are equal only when the superclass fields and all four strings match; through
     * Kotlin's != operator, null equals null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowLocalNotificationActionModel) return false
        if (!super.equals(other)) return false

        if (title != other.title) return false
        if (body != other.body) return false
        if (actionId != other.actionId) return false
        if (service != other.service) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (actionId?.hashCode() ?: 0)
        result = 31 * result + (service?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * As a named companion object, CREATOR becomes a static field on the class, which is where
     * Parcel looks for the factory.
     */
    companion object CREATOR : Parcelable.Creator<ShowLocalNotificationActionModel> {
        override fun createFromParcel(parcel: Parcel): ShowLocalNotificationActionModel {
            return ShowLocalNotificationActionModel(parcel)
        }

        override fun newArray(size: Int): Array<ShowLocalNotificationActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
