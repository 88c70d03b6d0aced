/*
 * Parcelable video atom model built directly on BaseModel that holds a video string and three
 * playback flags. The parcel constructor reads the parent's fields, then the string and one byte
 * per flag, in the order writeToParcel writes them. equals first defers to the parent and then
 * compares all four fields. hashCode mixes the same fields into the parent's hash, so equal
 * objects hash alike. CREATOR rebuilds instances from a parcel.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

class VideoAtomModel : BaseModel {
    var video: String? = null
    var showControls: Boolean = false
    var autoPlay: Boolean = false
    var alwaysReset: Boolean = false

    @JvmOverloads
    constructor(
        video: String? = null,
        showControls: Boolean = false,
        autoPlay: Boolean = false,
        alwaysReset: Boolean = false
    ) : super() {
        this.video = video
        this.showControls = showControls
        this.autoPlay = autoPlay
        this.alwaysReset = alwaysReset
    }

    constructor(parcel: Parcel) : super(parcel) {
        video = parcel.readString()
        // Any nonzero byte reads as true, while writeToParcel only writes 1 or 0.
        showControls = parcel.readByte() != 0.toByte()
        autoPlay = parcel.readByte() != 0.toByte()
        alwaysReset = parcel.readByte() != 0.toByte()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an is-check, but the class is not open, so no subclass exists and it works like
        // an exact class check.
        if (other !is VideoAtomModel) return false
        if (!super.equals(other)) return false
        if (video != other.video) return false
        if (showControls != other.showControls) return false
        if (autoPlay != other.autoPlay) return false
        return alwaysReset == other.alwaysReset
    }

    override fun hashCode(): Int {
        // Seeded with the parent's hash, then each field is folded in with 31, and a null video
        // adds 0.
        var result = super.hashCode()
        result = 31 * result + (video?.hashCode() ?: 0)
        result = 31 * result + showControls.hashCode()
        result = 31 * result + autoPlay.hashCode()
        result = 31 * result + alwaysReset.hashCode()
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(video)
        parcel.writeByte(if (showControls) 1 else 0)
        parcel.writeByte(if (autoPlay) 1 else 0)
        parcel.writeByte(if (alwaysReset) 1 else 0)
    }

    /**
     * A companion named CREATOR exposes the static field that Android's Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<VideoAtomModel> {
        override fun createFromParcel(parcel: Parcel): VideoAtomModel {
            return VideoAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<VideoAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
