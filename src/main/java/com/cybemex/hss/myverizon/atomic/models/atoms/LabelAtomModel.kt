/*
 * Holds the text, styling, accessibility and link settings of one label as a Parcelable model,
 * built either through the all-argument constructor or rebuilt from a Parcel. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order, after the base class has
 * handled its own. Java callers use the explicit getX/setX methods, while Kotlin code uses the
 * properties. equals and hashCode cover the same set of fields, and toString reports every field
 * by reflection.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.cybemex.hss.myverizon.atomic.models.TextAlignment
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Model for a label atom: plain text or html, with optional attribute styles and display settings.
 *
 * @property text string value for populating label text.
 * @property html html content of the label.
 * @property attributeStyles styles applied on top of the basic formatting.
 *
 * @constructor - All argument constructor
 */
open class LabelAtomModel : BaseModel {

    /**
     * Each property's accessors are renamed with a "Value" suffix so they do not clash on the JVM
     * with the explicit getText/setText-style methods declared below, which would otherwise have
     * identical signatures.
     */
    @get:JvmName("textValue") @set:JvmName("textValue")
    var text: String? = null
    @get:JvmName("textColorValue") @set:JvmName("textColorValue")
    var textColor: String? = null
    @get:JvmName("accessibilityTextValue") @set:JvmName("accessibilityTextValue")
    var accessibilityText: String? = null
    @get:JvmName("fontNameValue") @set:JvmName("fontNameValue")
    var fontName: String? = null
    @get:JvmName("fontSizeValue") @set:JvmName("fontSizeValue")
    var fontSize: Float? = null
    @get:JvmName("htmlValue") @set:JvmName("htmlValue")
    var html: String? = null
    @get:JvmName("attributeStylesValue") @set:JvmName("attributeStylesValue")
    var attributeStyles: List<AttributeStyleModel>? = null
    @get:JvmName("fontStyleValue") @set:JvmName("fontStyleValue")
    var fontStyle: String? = null
    /**
     * Stored as the string form of the TextAlignment constant, so any comparison must use that
     * same string form.
     */
    @get:JvmName("textAlignmentValue") @set:JvmName("textAlignmentValue")
    var textAlignment: String = TextAlignment.LEFT.toString()
    @get:JvmName("enabledValue") @set:JvmName("enabledValue")
    var enabled = true
    @get:JvmName("disabledColorValue") @set:JvmName("disabledColorValue")
    var disabledColor: String? = null
    @get:JvmName("heroValue") @set:JvmName("heroValue")
    var hero: Int? = null
    /**
     * accessibilityHeading, isLink, size and numberOfLines below are not written to the Parcel, so
     * a parceled copy returns them at their declared defaults (false, false, "large" and null).
     */
    @get:JvmName("visibilityValue") @set:JvmName("visibilityValue")
    var visibility = View.VISIBLE
    @get:JvmName("accessibilityHeadingValue") @set:JvmName("accessibilityHeadingValue")
    var accessibilityHeading: Boolean? = false
    @get:JvmName("isLinkValue") @set:JvmName("isLinkValue")
    var isLink: Boolean? = false
    @get:JvmName("linkTypeValue") @set:JvmName("linkTypeValue")
    var linkType: String? = null
    @get:JvmName("accessibilityTraitsValue") @set:JvmName("accessibilityTraitsValue")
    var accessibilityTraits: List<String>? = null
    @get:JvmName("sizeValue") @set:JvmName("sizeValue")
    var size: String = "large"
    @get:JvmName("numberOfLinesValue") @set:JvmName("numberOfLinesValue")
    var numberOfLines: Int? = null

    /**
     * Label default constructor.
     */
    @JvmOverloads
    constructor(
        text: String? = null,
        textColor: String? = null,
        accessibilityText: String? = null,
        fontName: String? = null,
        fontSize: Float? = null,
        html: String? = null,
        attributeStyles: List<AttributeStyleModel>? = null,
        fontStyle: String? = null,
        textAlignment: String = TextAlignment.LEFT.toString(),
        enabled: Boolean = true,
        disabledColor: String? = null,
        hero: Int? = null,
        visibility: Int = 0,
        mdn: String? = null,
        linkType: String? = null,
        accessibilityTraits: List<String>? = null
    ) {
        // The constructor sets every property except accessibilityHeading, isLink, size and
        // numberOfLines, which keep their declared defaults.
        this.text = text
        this.textColor = textColor
        this.accessibilityText = accessibilityText
        this.fontName = fontName
        this.fontSize = fontSize
        this.html = html
        this.attributeStyles = attributeStyles
        this.fontStyle = fontStyle
        this.textAlignment = textAlignment
        this.enabled = enabled
        this.disabledColor = disabledColor
        this.hero = hero
        // The default argument of 0 has the same value as View.VISIBLE, so the field default and
        // the constructor default agree.
        this.visibility = visibility
        this.linkType = linkType
        this.accessibilityTraits = accessibilityTraits
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base-class fields go first; the Parcel constructor reads them first through
        // super(parcel), so this order must not change.
        super.writeToParcel(parcel, flags)
        parcel.writeString(text)
        parcel.writeString(textColor)
        parcel.writeString(accessibilityText)
        parcel.writeString(fontName)
        // writeValue is used so that a null fontSize survives the round trip; a plain writeFloat
        // could not encode null.
        parcel.writeValue(fontSize)
        parcel.writeString(html)
        // writeList with a null list writes only a negative length, and the reader below then
        // leaves its fresh list empty, so null comes back as an empty list.
        parcel.writeList(attributeStyles)
        parcel.writeString(fontStyle)
        parcel.writeString(textAlignment)
        // The Boolean is stored as one byte, 1 for true and 0 for false, and is decoded by
        // comparing with 0.
        parcel.writeByte((if (enabled) 1 else 0).toByte())
        parcel.writeString(disabledColor)
        parcel.writeValue(hero)
        parcel.writeInt(visibility)
        parcel.writeString(linkType)
        // A null list is written as a negative length, which createStringArrayList turns back into
        // null.
        parcel.writeStringList(accessibilityTraits)
    }

    /**
     * Each read here mirrors the write at the same position in writeToParcel; adding, removing or
     * reordering a field on one side only shifts every later read onto the wrong data.
     */
    @SuppressLint("ParcelClassLoader")
    constructor(parcel: Parcel) : super(parcel) {
        text = parcel.readString()
        textColor = parcel.readString()
        accessibilityText = parcel.readString()
        fontName = parcel.readString()
        // readValue returns null when null was written; the safe cast also gives null for any
        // non-Float value.
        fontSize = parcel.readValue(Float::class.java.classLoader) as? Float ?: null
        html = parcel.readString()
        // The list is filled in place by readList, so attributeStyles is never null after
        // unparceling.
        val list = mutableListOf<AttributeStyleModel>()
        parcel.readList(list, AttributeStyleModel::class.java.classLoader)
        attributeStyles = list
        fontStyle = parcel.readString()
        // The non-null assertion holds for parcels written by writeToParcel, because textAlignment
        // is a non-null String there; a parcel with a missing string would throw here.
        textAlignment = parcel.readString()!!
        enabled = (parcel.readByte() != 0.toByte())
        disabledColor = parcel.readString()
        // hero is read the same way as fontSize, so an Int or null is restored, and anything else
        // becomes null.
        hero = parcel.readValue(Int::class.java.classLoader) as? Int ?: null
        visibility = parcel.readInt()
        linkType = parcel.readString()
        accessibilityTraits = parcel.createStringArrayList()
    }

    /**
     * The explicit getters and setters give Java callers the conventional names; they only read or
     * assign the backing properties.
     */
    fun getText(): String? {
        return text
    }

    fun setText(text: String?) {
        this.text = text
    }

    fun getTextColor(): String? {
        return textColor
    }

    fun setTextColor(textColor: String?) {
        this.textColor = textColor
    }

    fun getAccessibilityText(): String? {
        return accessibilityText
    }

    fun setAccessibilityText(accessibilityText: String?) {
        this.accessibilityText = accessibilityText
    }

    fun getFontName(): String? {
        return fontName
    }

    fun setFontName(fontName: String?) {
        this.fontName = fontName
    }

    fun getFontSize(): Float? {
        return fontSize
    }

    fun setFontSize(fontSize: Float?) {
        this.fontSize = fontSize
    }

    fun getHtml(): String? {
        return html
    }

    fun setHtml(html: String?) {
        this.html = html
    }

    fun getAttributeStyles(): List<AttributeStyleModel>? {
        return attributeStyles
    }

    fun setAttributeStyles(attributeStyles: List<AttributeStyleModel>?) {
        this.attributeStyles = attributeStyles
    }

    fun getFontStyle(): String? {
        return fontStyle
    }

    fun setFontStyle(fontStyle: String?) {
        this.fontStyle = fontStyle
    }

    fun getTextAlignment(): String {
        return textAlignment
    }

    fun setTextAlignment(textAlignment: String) {
        this.textAlignment = textAlignment
    }

    fun getEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun getDisabledColor(): String? {
        return disabledColor
    }

    fun setDisabledColor(disabledColor: String?) {
        this.disabledColor = disabledColor
    }

    fun getHero(): Int? {
        return hero
    }

    fun setHero(hero: Int?) {
        this.hero = hero
    }

    fun getVisibility(): Int {
        return visibility
    }

    fun setVisibility(visibility: Int) {
        this.visibility = visibility
    }

    fun getAccessibilityHeading(): Boolean? {
        return accessibilityHeading
    }

    fun setAccessibilityHeading(accessibilityHeading: Boolean?) {
        this.accessibilityHeading = accessibilityHeading
    }

    /**
     * The Boolean getter is named isLink and its setter setLink, matching the JavaBeans pattern
     * for a flag.
     */
    fun isLink(): Boolean? {
        return isLink
    }

    fun setLink(isLink: Boolean?) {
        this.isLink = isLink
    }

    fun getLinkType(): String? {
        return linkType
    }

    fun setLinkType(linkType: String?) {
        this.linkType = linkType
    }

    fun getAccessibilityTraits(): List<String>? {
        return accessibilityTraits
    }

    fun setAccessibilityTraits(accessibilityTraits: List<String>?) {
        this.accessibilityTraits = accessibilityTraits
    }

    fun getSize(): String {
        return size
    }

    fun setSize(size: String) {
        this.size = size
    }

    fun getNumberOfLines(): Int? {
        return numberOfLines
    }

    fun setNumberOfLines(numberOfLines: Int?) {
        this.numberOfLines = numberOfLines
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable requires
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<LabelAtomModel> {
        /**
         * STANDALONE, INLINE and the TYPE_ strings are compile-time constants reached as
         * LabelAtomModel.STANDALONE and so on.
         */
        const val STANDALONE = "standAlone"
        const val INLINE = "inline"

        const val TYPE_COLOR = "color"
        const val TYPE_FONT = "font"
        const val TYPE_ACTION = "action"
        const val TYPE_IMAGE = "image"
        const val TYPE_UNDERLINE = "underline"
        const val TYPE_STRIKE_THROUGH = "strikethrough"

        override fun createFromParcel(parcel: Parcel): LabelAtomModel {
            return LabelAtomModel(parcel)
        }

        /**
         * Supplies a typed array of nulls whose length is the requested size, for collections of
         * parceled models.
         */
        override fun newArray(size: Int): Array<LabelAtomModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Compares the base fields through super.equals and then every field set by the constructor,
     * plus numberOfLines; accessibilityHeading, isLink and size are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // javaClass equality means an instance of a subclass is never equal to a plain
        // LabelAtomModel, even with identical fields.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as LabelAtomModel
        if (text != other.text) return false
        if (textColor != other.textColor) return false
        if (accessibilityText != other.accessibilityText) return false
        if (fontName != other.fontName) return false
        if (fontSize != other.fontSize) return false
        if (html != other.html) return false
        if (attributeStyles != other.attributeStyles) return false
        if (fontStyle != other.fontStyle) return false
        if (textAlignment != other.textAlignment) return false
        if (enabled != other.enabled) return false
        if (disabledColor != other.disabledColor) return false
        if (hero != other.hero) return false
        if (visibility != other.visibility) return false
        if (linkType != other.linkType) return false
        if (accessibilityTraits != other.accessibilityTraits) return false
        if (numberOfLines != other.numberOfLines) return false
        return true
    }

    /**
     * Folds the same fields that equals compares, in the same order, so equal objects always get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each step multiplies by 31 and adds a field hash, with 0 for null; for example, a base
        // hash of 1 and text "a" (hash 97) gives 31 * 1 + 97 = 128 before the next field.
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (accessibilityText?.hashCode() ?: 0)
        result = 31 * result + (fontName?.hashCode() ?: 0)
        result = 31 * result + (fontSize?.hashCode() ?: 0)
        result = 31 * result + (html?.hashCode() ?: 0)
        result = 31 * result + (attributeStyles?.hashCode() ?: 0)
        result = 31 * result + (fontStyle?.hashCode() ?: 0)
        result = 31 * result + textAlignment.hashCode()
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (disabledColor?.hashCode() ?: 0)
        result = 31 * result + (hero?.hashCode() ?: 0)
        // visibility is already an Int, so it is added directly without hashing.
        result = 31 * result + visibility
        result = 31 * result + (linkType?.hashCode() ?: 0)
        result = 31 * result + (accessibilityTraits?.hashCode() ?: 0)
        result = 31 * result + (numberOfLines?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Reflection includes every declared field, even those that equals skips or that are not
        // parceled.
        return ToStringBuilder.reflectionToString(this);
    }
}
