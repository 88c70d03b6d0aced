package com.cybemex.hss.myverizon.atomic.models.behaviors

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

/**
 * Barcode scanner settings and callback actions, carried between components through Parcel.
 */
open class BarcodeScannerBehaviorModel : PageVisibilityBehaviorModel {

    /**
     * The ID of the scanner preview component
     */
    var previewId: String? = null

    /**
     * The list of barcode formats to identify
     */
    var formats: List<String>? = null

    /**
     * Optional regex for validating the value of the scanned barcode
     */
    var regexValidator: String? = null

    /**
     * Flag indicating whether the device should vibrate upon scanning a code
     */
    var vibrateOnScan: Boolean? = false

    /**
     * Flag indicating whether the device should chime upon scanning a code
     */
    var chimeOnScan: Boolean? = false

    /**
     * The action to be taken when camera permissions are denied
     */
    var onDeniedCameraPermssions: ActionModel? = null

    /**
     * The action to be taken if the scanner fails to initialize
     */
    var onFailedToInitialize: ActionModel? = null

    /**
     * The action to be taken when a scan has been successfully identified
     */
    var onScannedItem: ActionModel? = null

    /**
     * Optional delay to wait after detecting a code before executing the action
     */
    var delay: Float = 0f

    /**
     * JvmOverloads lets Java callers pass only a leading subset of these arguments, with the rest
     * taking the defaults shown.
     */
    @JvmOverloads
    constructor(
        previewId: String? = null,
        formats: List<String>? = null,
        regexValidator: String? = null,
        vibrateOnScan: Boolean? = false,
        chimeOnScan: Boolean? = false,
        onDeniedCameraPermssions: ActionModel? = null,
        onFailedToInitialize: ActionModel? = null,
        onScannedItem: ActionModel? = null,
        delay: Float = 0f
    ) : super() {
        this.previewId = previewId
        this.formats = formats
        this.regexValidator = regexValidator
        this.vibrateOnScan = vibrateOnScan
        this.chimeOnScan = chimeOnScan
        this.onDeniedCameraPermssions = onDeniedCameraPermssions
        this.onFailedToInitialize = onFailedToInitialize
        this.onScannedItem = onScannedItem
        this.delay = delay
    }

    /**
     * Fields are read in the same order writeToParcel writes them, after the base fields;
     * reordering either side corrupts every later field.
     */
    constructor(parcel: Parcel) : super(parcel) {
        previewId = parcel.readString()
        // A null list is read back as an empty list, not null, so formats is never null after a
        // parcel round trip.
        formats = ArrayList<String>().also { parcel.readList(it, String::class.java.classLoader) }
        regexValidator = parcel.readString()
        // readValue keeps a written null as null; the safe cast also turns any non-Boolean value
        // into null instead of throwing.
        vibrateOnScan = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        chimeOnScan = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        onDeniedCameraPermssions = parcel.readParcelable(ActionModel::class.java.classLoader)
        onFailedToInitialize = parcel.readParcelable(ActionModel::class.java.classLoader)
        onScannedItem = parcel.readParcelable(ActionModel::class.java.classLoader)
        // Delay is written as a plain float, so it survives as 0f when unset and is never null.
        delay = parcel.readFloat()
    }

    /**
     * Order must mirror the parcel constructor; add new fields at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(previewId)
        parcel.writeList(formats)
        parcel.writeString(regexValidator)
        parcel.writeValue(vibrateOnScan)
        parcel.writeValue(chimeOnScan)
        parcel.writeParcelable(onDeniedCameraPermssions, flags)
        parcel.writeParcelable(onFailedToInitialize, flags)
        parcel.writeParcelable(onScannedItem, flags)
        parcel.writeFloat(delay)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BarcodeScannerBehaviorModel> {
        override fun createFromParcel(parcel: Parcel): BarcodeScannerBehaviorModel {
            return BarcodeScannerBehaviorModel(parcel)
        }

        override fun newArray(size: Int): Array<BarcodeScannerBehaviorModel?> {
            return arrayOfNulls(size)
        }
    }
}
