/*
 * Holds the screen brightness value for a page-visibility behavior, defaulting to 0.5. The value
 * is written after the superclass data with writeValue and read back by the Parcel constructor
 * that CREATOR calls. equals and hashCode look only at brightness, not at inherited state.
 */
package com.cybemex.hss.myverizon.atomic.models.behaviors

import android.os.Parcel
import android.os.Parcelable

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Defines the screen brightness behavior model containing parameter data.
 *
 * @property brightness The brightness value to be set for the device screen.
 */
open class ScreenBrightnessBehaviorModel : PageVisibilityBehaviorModel {

    var brightness: Float = 0.5F

    @JvmOverloads
    constructor(brightness: Float = 0.5F) : super() {
        this.brightness = brightness
    }

    constructor(parcel: Parcel) : super(parcel) {
        // writeValue stores a type tag with the float, so readValue returns a boxed Float that the
        // cast unwraps. This read must follow super(parcel) to match the order used in
        // writeToParcel.
        brightness = parcel.readValue(Float::class.java.classLoader) as Float
    }

    companion object CREATOR : Parcelable.Creator<ScreenBrightnessBehaviorModel> {
        override fun createFromParcel(parcel: Parcel): ScreenBrightnessBehaviorModel {
            return ScreenBrightnessBehaviorModel(parcel)
        }

        override fun newArray(size: Int): Array<ScreenBrightnessBehaviorModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenBrightnessBehaviorModel)
            return false
        return if (brightness != other.brightness)
            false
        else
            true
    }

    override fun hashCode(): Int {
        return brightness.hashCode()
    }

    override fun toString(): String {
        // Builds the text by reflection from this object's fields, so new fields appear in it
        // without changes to this method.
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int){
        super.writeToParcel(dest,flags)
        dest.writeValue(brightness)
    }
}
