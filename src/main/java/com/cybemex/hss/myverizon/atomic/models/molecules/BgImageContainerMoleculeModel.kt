/*
 * Adds an optional background image to the container molecule. The constructor sets the inherited
 * margin and padding fields from its own defaults: both margins on, and 24 on top and bottom.
 * Parcelling, equality, hashing and the child list all run the inherited logic first and then
 * handle the image. So in each of them the image comes after the parent's data.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class BgImageContainerMoleculeModel : ContainerMoleculeModel {
    var image: ImageAtomModel? = null

    @JvmOverloads
    constructor(
            image: ImageAtomModel? = null,
            useVerticalMargins: Boolean = true,
            useHorizontalMargins: Boolean = true,
            topPadding: Float = 24f,
            bottomPadding: Float = 24f
    ) : super() {
        this.image = image
        this.useVerticalMargins = useVerticalMargins
        this.useHorizontalMargins = useHorizontalMargins
        this.topPadding = topPadding

        this.bottomPadding = bottomPadding
    }

    /**
     * The superclass constructor must consume its own fields first, so the image is read from the
     * position where writeToParcel placed it, after the parent's data.
     */
    constructor(parcel: Parcel) : super(parcel) {
        image = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
    }

    override fun getChildren(): MutableList<BaseModel> {
        return super.getChildren().apply { image?.let { add(it) } }
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain instance
     * even when their fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BgImageContainerMoleculeModel

        if (image != other.image) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Example: a super hash of 7 and a null image give 31 * 7 + 0 = 217.
        result = 31 * result + (image?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(image, flags)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BgImageContainerMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): BgImageContainerMoleculeModel {
            return BgImageContainerMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<BgImageContainerMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
