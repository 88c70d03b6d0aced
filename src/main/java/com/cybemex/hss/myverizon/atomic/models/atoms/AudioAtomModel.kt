/*
 * Holds an audio path, a visibility value, an optional action and an optional delete button, and
 * moves them through Android parcels after the BaseModel state. writeToParcel and the parcel
 * constructor must keep the same field order. equals and hashCode use those four fields plus the
 * superclass result.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ImageButtonMoleculeModel
import org.apache.commons.lang3.builder.ToStringBuilder

class AudioAtomModel : BaseModel {

    /**
     * isPaused and position are neither parceled nor compared. Two equal instances may differ in
     * them, and an unparceled instance always starts at false and -1.
     */
    var isPaused = false
    var position = -1
    var audioPath: String? = null
    var visibility: Int = 0
    var action: ActionModel? = null
    var deleteButton: ImageButtonMoleculeModel? = null

    @JvmOverloads
    constructor(
        audio: String? = null,
        visibility: Int = 0,
        action: ActionModel? = null,
        deleteButton: ImageButtonMoleculeModel? = null) : super() {
        audioPath = audio
        this.visibility = visibility
        this.action = action
        this.deleteButton = deleteButton
    }

    constructor(parcel: Parcel) : super(parcel) {
        audioPath = parcel.readString()
        // visibility is written with writeInt rather than writeValue, so it carries no null marker
        // and must stay a non-null Int to keep this layout.
        visibility = parcel.readInt()
        action = parcel.readParcelable(ActionModel::class.java.classLoader)
        deleteButton = parcel.readParcelable(ImageButtonMoleculeModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is AudioAtomModel)
            return false
        if (!super.equals(other))
            return false
        val that = other as AudioAtomModel
        if (audioPath != that.audioPath)
            return false
        if (visibility != that.visibility)
            return false
        if (action != that.action)
            return false
        if (deleteButton != that.deleteButton)
            return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (audioPath?.hashCode() ?: 0)
        // The non-null Int is added directly. For example, a superclass hash of 0, a null path and
        // a visibility of 8 give 0, then 31 * 0 + 8 = 8, before the action and button are folded
        // in.
        result = 31 * result + visibility
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (deleteButton?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(audioPath)
        parcel.writeInt(visibility)
        parcel.writeParcelable(action, flags)
        parcel.writeParcelable(deleteButton, flags)
    }

    /**
     * Naming the companion CREATOR exposes it as the static field Android's Parcelable framework
     * looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<AudioAtomModel> {
        override fun createFromParcel(parcel: Parcel): AudioAtomModel {
            return AudioAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<AudioAtomModel?> {
            return arrayOfNulls(size)
        }
    }


}
