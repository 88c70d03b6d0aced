/*
 * Adds two optional failure ActionModels, one for a different keyphrase and one for a mismatched
 * keyphrase, to the state of IdSecureActionModel and carries them through Android Parcels. The
 * Parcel constructor reads them after the inherited data, in the order writeToParcel writes them,
 * and equality and hashing include both.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

class ChangeKeyphraseActionModel : IdSecureActionModel {
     var failureActionForDifferentKeyphrase: ActionModel?=null
     var failureActionForMismatchKeyphrase: ActionModel?=null

    @JvmOverloads
    constructor() : super()

    /**
     * Construct from Parcel
     */
    constructor(parcel: Parcel) : super(parcel) {

        // Reads must follow writeToParcel order, different-keyphrase first, or each action would
        // land in the other field.
        failureActionForDifferentKeyphrase = parcel.readParcelable<ActionModel>(ActionModel::class.java.classLoader)
        failureActionForMismatchKeyphrase = parcel.readParcelable<ActionModel>(ActionModel::class.java.classLoader)
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeKeyphraseActionModel) return false
        // Inherited state is compared before the two failure actions, so models that differ only
        // in IdSecureActionModel fields are unequal.
        if (!super.equals(other))
            return false

        if (failureActionForDifferentKeyphrase != other.failureActionForDifferentKeyphrase) return false
        return failureActionForMismatchKeyphrase == other.failureActionForMismatchKeyphrase
    }
    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null action adds 0 through Kotlin's nullable hashCode, which keeps hashing consistent
        // with equals, since equals treats two nulls as equal.
        result = 31 * result + failureActionForDifferentKeyphrase.hashCode()
        result = 31 * result + failureActionForMismatchKeyphrase.hashCode()
        return result
    }
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(failureActionForDifferentKeyphrase, flags)
        parcel.writeParcelable(failureActionForMismatchKeyphrase, flags)
    }
    companion object CREATOR : Parcelable.Creator<ChangeKeyphraseActionModel> {
        override fun createFromParcel(parcel: Parcel): ChangeKeyphraseActionModel {
            return ChangeKeyphraseActionModel(parcel)
        }

        override fun newArray(size: Int): Array<ChangeKeyphraseActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
