/*
 * Holds optional API-driven content and optional plain text on top of BaseModel, and can be
 * written to and read from an Android Parcel. writeToParcel writes apiContent and then textContent
 * after the base data, and the parcel constructor reads them back in that order, so the two
 * methods must stay in step. equals and hashCode use these two fields and the base state.
 */
package com.pelvatix.neon.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

class RichTextAtomModel : BaseModel {

    var apiContent: ClientParameterModel? = null
    var textContent: String? = null

    @JvmOverloads
    constructor(
        apiContent: ClientParameterModel? = null,
        textContent: String? = null
    ) : super() {
        this.apiContent = apiContent
        this.textContent = textContent
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Passing ClientParameterModel's class loader lets the nested parcelable be rebuilt, and a
        // null written by writeParcelable comes back as null.
        apiContent = parcel.readParcelable(ClientParameterModel::class.java.classLoader)
        textContent = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RichTextAtomModel) return false
        if (!super.equals(other)) return false
        if (apiContent != other.apiContent) return false
        if (textContent != other.textContent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // With both fields null, each step multiplies by 31 and adds 0, so the result is 961 times
        // the base hash, wrapping on Int overflow.
        result = 31 * result + (apiContent?.hashCode() ?: 0)
        result = 31 * result + (textContent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(apiContent, flags)
        parcel.writeString(textContent)
    }

    override fun describeContents() = 0

    /**
     * createFromParcel only calls the parcel constructor, so any change in read order belongs
     * there.
     */
    companion object CREATOR : Parcelable.Creator<RichTextAtomModel> {
        override fun createFromParcel(parcel: Parcel): RichTextAtomModel {
            return RichTextAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<RichTextAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
