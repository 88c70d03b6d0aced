/*
 * Describes a background image container that also carries an optional video atom and a flag
 * recording whether that video finished playing. It is Parcelable: the parent writes its own
 * fields first, then this class appends the video and the flag as one byte, and the parcel
 * constructor reads them back in that same order. getChildren adds the video to the parent's child
 * list, and equals and hashCode both combine the parent's result with the video.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.VideoAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Extends [BgImageContainerMoleculeModel] with a background video.
 *
 * @property [video] is [VideoAtomModel]
 */
open class BgVideoImageMoleculeModel : BgImageContainerMoleculeModel {

    var video: VideoAtomModel? = null
    var didVideoFinishPlaying: Boolean = false

    @JvmOverloads
    constructor(
        video: VideoAtomModel? = null,
        useVerticalMargins: Boolean = true,
        useHorizontalMargins: Boolean = true,
        topPadding: Float = 24f,
        bottomPadding: Float = 24f,
        didVideoFinishPlaying: Boolean = false
    ) : super() {
        this.video = video
        this.useVerticalMargins = useVerticalMargins
        this.useHorizontalMargins = useHorizontalMargins
        this.topPadding = topPadding
        this.bottomPadding = bottomPadding
        this.didVideoFinishPlaying = didVideoFinishPlaying
    }

    constructor(parcel: Parcel) : super(parcel) {
        video = parcel.readParcelable(VideoAtomModel::class.java.classLoader)
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        didVideoFinishPlaying = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(video, flags)
        parcel.writeByte(if (didVideoFinishPlaying) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * @return the parent's children, plus [video] when present.
     */
    override fun getChildren(): MutableList<BaseModel> {
        return super.getChildren().apply {
            video?.let {
                add(it)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is BgVideoImageMoleculeModel) {
            return false
        } else if (!super.equals(other)) {
            return false
        } else if (video != other.video) {
            return false
        }
        return true
    }

    override fun toString() = ToStringBuilder.reflectionToString(this)

    override fun hashCode(): Int {
        // Uses video but not didVideoFinishPlaying, matching equals; for example a parent hash of
        // 5 and a video hash of 7 give 5 * 31 + 7 = 162, and a null video adds 0.
        return super.hashCode() * 31 + (video?.hashCode() ?: 0)
    }

    companion object CREATOR : Parcelable.Creator<BgVideoImageMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): BgVideoImageMoleculeModel {
            return BgVideoImageMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<BgVideoImageMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
