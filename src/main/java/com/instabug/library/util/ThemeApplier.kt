package com.instabug.library.util

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.instabug.library.BuildFieldsProvider
import com.instabug.library.model.IBGTheme
import com.instabug.library.settings.SettingsManager

internal object ThemeApplier {
    const val DEFAULT_COLOR = 0

    /**
     * Styles the given CTA [Button] with the primary color from the settings
     * and the CTA text font and style of the given [IBGTheme].
     *
     * @param button Button for Call To Action elements
     * @param theme IBGTheme in which we extract the styling from
     */
    @JvmStatic
    fun applyCtaStyle(button: Button?, theme: IBGTheme?) {
        if (button == null) {
            return
        }
        val primaryThemeColor = SettingsManager.getInstance().primaryColor
        // A value of -1 means no primary color is set, so the button keeps its own text color.
        if (primaryThemeColor != -1) {
            button.setTextColor(primaryThemeColor)
        }
        if (theme != null) {
            val ctaTextFont = theme.ctaTextFont
            if (ctaTextFont != null)
                // Without a custom CTA font, the button's current typeface is kept and only the
                // style is changed.
                button.setTypeface(ctaTextFont, theme.ctaTextStyle)
            else
                button.setTypeface(button.typeface, theme.ctaTextStyle)
        }
    }

    @JvmStatic
    fun applyEditTextStyle(textView: EditText?, theme: IBGTheme?) {
        if (textView == null) {
            return
        }
        if (theme != null) {
            val primaryFont = theme.primaryTextFont
            textView.setTypeface(primaryFont ?: textView.typeface, theme.primaryTextStyle)
            // A zero color means unset; the hint color and background tint are both skipped then.
            if (theme.secondaryTextColor != 0) {
                textView.setHintTextColor(theme.secondaryTextColor)
                // This assumes the EditText has a background drawable; SRC_IN tints it fully with
                // the secondary color.
                textView.background.colorFilter = PorterDuffColorFilter(theme.secondaryTextColor, PorterDuff.Mode.SRC_IN)
            }
            if (theme.primaryTextColor != 0) {
                textView.setTextColor(theme.primaryTextColor)
            }
        }
    }

    /**
     * Styles the given [TextView]
     * to match the primary text font and color of
     * the given [IBGTheme].
     *
     * @param textView       TextView to style
     * @param theme IBGTheme in which we extract the styling from
     */
    @JvmStatic
    fun applyPrimaryTextStyle(textView: TextView?, theme: IBGTheme?) {
        // A null theme leaves the view untouched; a null view is handled in applyStyle.
        if (theme != null) {
            applyStyle(textView, theme.primaryTextFont, theme.primaryTextColor, theme.primaryTextStyle)
        }
    }

    /**
     * Styles the given [TextView]
     * to match the secondary text font and color of
     * the given [IBGTheme].
     *
     * @param textView       TextView to style
     * @param theme IBGTheme in which we extract the styling from
     */
    @JvmStatic
    fun applySecondaryTextStyle(textView: TextView?, theme: IBGTheme?) {
        if (theme != null) {
            applyStyle(textView, theme.secondaryTextFont, theme.secondaryTextColor, theme.secondaryTextStyle)
        }
    }

    /**
     * Applies the given style to the given
     * [TextView].
     *
     * @param textView TextView to style
     * @param font     text font
     * @param color    text color
     * @param style    text font style
     */
    private fun applyStyle(textView: TextView?, font: Typeface?, color: Int, style: Int) {
        if (textView == null) {
            return
        }
        // With no font, the current typeface is reused so only the style, such as bold or italic,
        // changes.
        if (font != null) {
            textView.setTypeface(font, style)
        } else {
            textView.setTypeface(textView.typeface, style)
        }
        // Zero color is treated as unset and keeps the view's existing text color.
        if (color != 0) {
            textView.setTextColor(color)
        }
    }

    /**
     * Styles the given [TextView]
     * to match the title text color of
     * the given [IBGTheme] and the
     * primary text font of the same theme.
     *
     * @param textView       TextView to style
     * @param theme IBGTheme in which we extract the styling from
     */
    @JvmStatic
    fun applyTitleStyle(textView: TextView?, theme: IBGTheme?) {
        if (theme != null) {
            // Uses the title color with the primary font and style, since the theme has no
            // separate title font.
            applyStyle(textView, theme.primaryTextFont, theme.titleTextColor, theme.primaryTextStyle)
        }
    }

    @JvmStatic
    fun setScreenBackground(view: View?, theme: IBGTheme?) {
        if (view == null) {
            return
        }
        // Zero background color means unset, so the view keeps its current background.
        if (theme != null && theme.backgroundColor != 0) {
            view.setBackgroundColor(theme.backgroundColor)
        }
    }

    @JvmStatic
    @SuppressLint("NewApi")
    fun setViewBackground(view: View?, background: Drawable?) {
        if (view != null && background != null) {
            // API 16 added the background setter; older versions need the deprecated
            // setBackgroundDrawable.
            if (BuildFieldsProvider.provideBuildVersion() >= 16) {
                view.background = background
            } else {
                view.setBackgroundDrawable(background)
            }
        }
    }
}
