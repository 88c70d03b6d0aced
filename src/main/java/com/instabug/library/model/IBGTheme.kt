package com.instabug.library.model

import android.graphics.Typeface
import androidx.annotation.ColorInt

/**
 * A class that represents the theme that can be applied to Instabug UI.
 *
 * Use the [Builder] class to make the theme object.
 *
 * @constructor Creates the theme from the values set on the [IBGTheme.Builder]
 * @param builder the builder holding the theme values
 *
 * @property primaryColor The color used for primary elements in UI components
 * @property backgroundColor The color used for the background of UI components
 * @property primaryTextStyle The text style used for primary text in UI components
 * @property primaryTextFont The font used for primary text in UI components
 * @property primaryTextColor The color used for primary text in UI components
 * @property secondaryTextColor The color used for the secondary text in UI components
 * @property secondaryTextStyle The text style used for secondary text in UI components
 * @property secondaryTextFont The font used for secondary text in UI components
 * @property ctaTextStyle The text style used for CTA text
 * @property ctaTextFont The font used for CTA text
 * @property titleTextColor The color used for the title text of UI components
 */
class IBGTheme private constructor(builder: Builder) {

    /**
     * Every property is copied once from the builder in the init block, so a theme never changes
     * after build(); later setter calls on the same builder affect only themes built afterwards.
     */
    val primaryTextFont: Typeface?
    val secondaryTextFont: Typeface?
    val ctaTextFont: Typeface?

    @TextStyle
    val ctaTextStyle: Int

    /**
     * Holds whatever Int the builder was given; nothing here checks it against a fixed set of
     * style values, so a caller can pass any Int.
     */
    @TextStyle
    val primaryTextStyle: Int

    @ColorInt
    val primaryTextColor: Int

    @TextStyle
    val secondaryTextStyle: Int

    @ColorInt
    val secondaryTextColor: Int

    @ColorInt
    val titleTextColor: Int

    @ColorInt
    val backgroundColor: Int

    /**
     * Left unset, every color is 0, which as a packed ARGB color int is fully transparent black.
     */
    @ColorInt
    val primaryColor: Int

    /**
     * The builder class of [IBGTheme] class
     */
    class Builder {
        /**
         * Defaults are 0 for every color and style and null for every font, so build() works with
         * no setters called and unset values stay 0 or null.
         */
        @ColorInt
        internal var primaryColor = 0

        @ColorInt
        internal var backgroundColor = 0

        @TextStyle
        internal var primaryTextStyle = 0

        @ColorInt
        internal var primaryTextColor = 0
        /**
         * Only a non-null Typeface can be set through the setter, so null here means the setter
         * was never called.
         */
        internal var primaryTextFont: Typeface? = null

        @TextStyle
        internal var secondaryTextStyle = 0

        @ColorInt
        internal var secondaryTextColor = 0
        internal var secondaryTextFont: Typeface? = null

        @TextStyle
        internal var ctaTextStyle = 0
        internal var ctaTextFont: Typeface? = null

        @ColorInt
        internal var titleTextColor = 0

        /**
         * Set primary color value.
         *
         * @param primaryColor The color used for primary elements in UI components
         */
        fun setPrimaryColor(@ColorInt primaryColor: Int): Builder = apply {
            // Each setter returns this builder via apply, so calls can be chained; calling a
            // setter twice keeps the last value.
            this.primaryColor = primaryColor
        }

        /**
         * Set background color value. Used for the background of UI components
         *
         * @param backgroundColor the background color
         */
        fun setBackgroundColor(@ColorInt backgroundColor: Int): Builder = apply {
            this.backgroundColor = backgroundColor
        }

        /**
         * Set primary text style value. Used for primary text in UI components
         *
         * @param primaryTextStyle The text style used for primary text
         */
        fun setPrimaryTextStyle(@TextStyle primaryTextStyle: Int): Builder = apply {
            this.primaryTextStyle = primaryTextStyle
        }

        /**
         * Set primary text color value. used for primary text in UI components
         *
         * @param primaryTextColor The color used for primary text
         */
        fun setPrimaryTextColor(@ColorInt primaryTextColor: Int): Builder = apply {
            this.primaryTextColor = primaryTextColor
        }

        /**
         * Set primary text font value. used for primary text in UI components
         *
         * @param typeface The font used for primary text
         */
        fun setPrimaryTextFont(typeface: Typeface): Builder = apply {
            this.primaryTextFont = typeface
        }

        /**
         * Set secondary text style value. Used for the secondary text in UI components
         *
         * @param secondaryTextStyle The text style used for secondary text
         */
        fun setSecondaryTextStyle(@TextStyle secondaryTextStyle: Int): Builder = apply {
            this.secondaryTextStyle = secondaryTextStyle
        }

        /**
         * Set secondary text color value. Used for the secondary text in UI components
         *
         * @param secondaryTextColor The color used for secondary text
         */
        fun setSecondaryTextColor(@ColorInt secondaryTextColor: Int): Builder = apply {
            this.secondaryTextColor = secondaryTextColor
        }

        /**
         * Set title text color value. Used for the title text in UI components
         *
         * @param titleTextColor The color used for title text
         */
        fun setTitleTextColor(@ColorInt titleTextColor: Int): Builder = apply {
            this.titleTextColor = titleTextColor
        }

        /**
         * Set secondary text font value. Used for the secondary text in UI components
         *
         * @param typeface The font used for secondary text
         */
        fun setSecondaryTextFont(typeface: Typeface): Builder = apply {
            this.secondaryTextFont = typeface
        }

        /**
         * Set CTA text style value. Used for call-to-action text
         *
         * @param ctaTextStyle The text style used for CTA text
         */
        fun setCtaTextStyle(@TextStyle ctaTextStyle: Int): Builder = apply {
            this.ctaTextStyle = ctaTextStyle
        }

        /**
         * Set CTA text font value. Used for call-to-action text
         *
         * @param typeface The font used for CTA text
         */
        fun setCtaTextFont(typeface: Typeface): Builder = apply {
            this.ctaTextFont = typeface
        }

        /**
         * Build an [IBGTheme] object.
         */
        fun build(): IBGTheme {
            // Passes the builder itself; the theme reads its fields once in init, so the builder
            // can be reused or changed later without touching this theme.
            return IBGTheme(this)
        }
    }

    /**
     * Kept at runtime and allowed on properties, parameters and types, so it can mark both the
     * builder fields and the setter parameters; it carries no check of its own.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(
        AnnotationTarget.PROPERTY,
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.TYPE
    )
    annotation class TextStyle

    /**
     * Runs after the property declarations, assigning each val exactly once; adding a val without
     * a line here fails to compile.
     */
    init {
        primaryTextStyle = builder.primaryTextStyle
        primaryTextColor = builder.primaryTextColor
        primaryTextFont = builder.primaryTextFont
        secondaryTextColor = builder.secondaryTextColor
        secondaryTextStyle = builder.secondaryTextStyle
        secondaryTextFont = builder.secondaryTextFont
        backgroundColor = builder.backgroundColor
        primaryColor = builder.primaryColor
        ctaTextFont = builder.ctaTextFont
        ctaTextStyle = builder.ctaTextStyle
        titleTextColor = builder.titleTextColor
    }
}
