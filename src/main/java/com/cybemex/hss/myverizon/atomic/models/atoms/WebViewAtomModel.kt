/*
 * Holds the settings for a web view atom (a URL, an inline HTML string or an HTML path, plus
 * border color, height, a call handler string, a script and a file-access flag) and carries them
 * across Android process or activity boundaries as a Parcelable. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, after the BaseModel part, so the two
 * methods must change together. equals and hashCode work over the same eight fields on top of the
 * BaseModel result.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

/**
 * This class contains the view properties of the WebView atom
 *
 */
open class WebViewAtomModel : BaseModel {

    var url: String? = null
    var htmlString: String? = null
    var htmlPath: String? = null
    var borderColor: String? = null
    var height: Double? = null
    var callHandler: String? = null
    var jsScript: String? = null
    /**
     * Neither constructor parameter list sets this, so it stays false unless it is assigned
     * directly or read back from a parcel.
     */
    var allowFileAccess = false

    @JvmOverloads
    constructor(
        url: String? = null,
        htmlString: String? = null,
        htmlPath: String? = null,
        borderColor: String? = null,
        height: Double? = null,
        callHandler: String? = null,
        jsScript: String? = null
    ) {
        this.url = url
        this.htmlString = htmlString
        this.htmlPath = htmlPath
        this.borderColor = borderColor
        this.height = height
        this.callHandler = callHandler
        this.jsScript = jsScript
    }

    /**
     * Reads after the base fields and in writeToParcel's order; any mismatch would shift every
     * later value.
     */
    constructor(parcel: Parcel) : super(parcel) {
        url = parcel.readString()
        htmlString = parcel.readString()
        htmlPath = parcel.readString()
        borderColor = parcel.readString()
        // writeValue stores a type tag before the value, so a null height survives the trip and
        // the safe cast returns null for it.
        height = parcel.readValue(Double::class.java.classLoader) as? Double
        callHandler = parcel.readString()
        jsScript = parcel.readString()
        // Written as a single byte in writeToParcel
        allowFileAccess = parcel.readByte() != 0.toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as WebViewAtomModel

        if (url != other.url) return false
        if (htmlString != other.htmlString) return false
        if (htmlPath != other.htmlPath) return false
        if (borderColor != other.borderColor) return false
        if (height != other.height) return false
        if (callHandler != other.callHandler) return false
        if (jsScript != other.jsScript) return false
        if (allowFileAccess != other.allowFileAccess) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (htmlString?.hashCode() ?: 0)
        result = 31 * result + (htmlPath?.hashCode() ?: 0)
        result = 31 * result + (borderColor?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (callHandler?.hashCode() ?: 0)
        result = 31 * result + (jsScript?.hashCode() ?: 0)
        // allowFileAccess takes part in equality and hashing even though toString does not print
        // it.
        result = 31 * result + allowFileAccess.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebViewAtomModel(url='$url', htmlString='$htmlString', " +
            "htmlPath='$htmlPath', borderColor=$borderColor" +
            " ,height=$height, callHandler='$callHandler', jsScript='$jsScript')"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(url)
        parcel.writeString(htmlString)
        parcel.writeString(htmlPath)
        parcel.writeString(borderColor)
        parcel.writeValue(height)
        parcel.writeString(callHandler)
        parcel.writeString(jsScript)
        // One byte carries the flag, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        parcel.writeByte(if (allowFileAccess) 1 else 0)
    }

    /**
     * Android reads this CREATOR field to rebuild instances; newArray returns an array of the
     * requested size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<WebViewAtomModel> {
        override fun createFromParcel(parcel: Parcel): WebViewAtomModel {
            return WebViewAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<WebViewAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
