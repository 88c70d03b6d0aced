/*
 * Carries a subject, a message text and a URL on top of the fields ActionModel keeps, and writes
 * them to and rebuilds them from an Android Parcel. writeToParcel and the Parcel constructor must
 * keep the same order: the superclass part first, then subject, message and shareMessageUrl.
 * CREATOR is the factory the platform calls to rebuild an instance.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import org.apache.commons.lang3.builder.ToStringBuilder

@StabilityInferred(parameters = 0)
class ShareMessageActionModel : ActionModel {
    var subject: String? = null
    var message: String? = null
    var shareMessageUrl: String? = null

    /**
     * Reads the three strings only after super has consumed its own part, so a new field must be
     * added here and in writeToParcel at the same position.
     */
    constructor(parcel: Parcel) : super(parcel) {
        subject = parcel.readString()
        message = parcel.readString()
        shareMessageUrl = parcel.readString()
    }

    @JvmOverloads
    constructor() : super()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(subject)
        parcel.writeString(message)
        parcel.writeString(shareMessageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareMessageActionModel) return false
        if (!super.equals(other)) return false

        if (message != other.message) return false
        if (subject != other.subject) return false
        if (shareMessageUrl != other.shareMessageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each null field adds 0, so with all three null the result is 31*31*31 = 29791 times the
        // superclass hash, wrapping on Int overflow.
        result = 31 * result + (subject?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (shareMessageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    companion object CREATOR : Parcelable.Creator<ShareMessageActionModel> {
        override fun createFromParcel(parcel: Parcel): ShareMessageActionModel {
            return ShareMessageActionModel(parcel)
        }

        override fun newArray(size: Int): Array<ShareMessageActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
