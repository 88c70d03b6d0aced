/*
 * Builds a badge by inflating a layout into this LinearLayout and styling the LabelView inside its
 * ConstraintLayout. Each constructor runs initView, which inflates the layout and finds both child
 * views before it reads attributes, because applying attributes writes to the label. applyVStyle
 * is public, so callers can restyle the badge later. It sets truncation, width and line limits and
 * the text, then tints the badge background with colors that VdsSurfaceUtils.getBadgeColor picks
 * from the surface and fill color.
 */
package com.cybemex.vds.ui.badge

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.cybemex.vds.R
import com.cybemex.vds.ui.label.LabelView
import com.cybemex.vds.utils.LogUtils
import com.cybemex.vds.utils.VdsSurfaceUtils

/** Badge component can be used to indicate the abbreviated information related to the content
 *
 * @property surface light or dark
 * @property fillColor default red
 * @property text badge text
 * @property maxWidth max width of the badge text
 * @property lineNumber max lines can be handled
 */
open class BadgeView : LinearLayout {

    /**
     * Assigned in initView, so it can only be used once a constructor has run.
     */
    private lateinit var parentView: ConstraintLayout
    private lateinit var textViewBadge: LabelView
    private var text: String = ""
    var maxWidth: Float = 0F
    var lineNumber: Int = 0

    var surface: String = "light"
    var fillColor: String = "red"

    @JvmOverloads
    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.vds_badge_view, this)
        parentView = findViewById(R.id.parentView)
        textViewBadge = findViewById(R.id.textViewBadge)
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(
        mContext: Context,
        attribute: AttributeSet?
    ) {
        val array: TypedArray =
            mContext.obtainStyledAttributes(attribute, R.styleable.BadgeView)

        try {
            // When an attribute is absent, the current field value stays as the default.
            surface = array.getString(R.styleable.BadgeView_surface) ?: surface
            fillColor = array.getString(R.styleable.BadgeView_badgeFillColor) ?: fillColor
            text = array.getString(R.styleable.BadgeView_text) ?: text
            maxWidth = array.getFloat(R.styleable.BadgeView_viewMaxWidth, maxWidth)
            lineNumber = array.getInt(R.styleable.BadgeView_lineNumber, lineNumber)
            textViewBadge.apply {
                applyVStyle("small", "body", true)
            }

            // The fields start with lineNumber 0, not the parameter default of 1, so a layout
            // without lineNumber leaves the label's maxLines untouched.
            applyVStyle(surface, text, fillColor, maxWidth, lineNumber)
        } catch (e: Exception) {
            LogUtils("Badge Exception", e.message).e()
        } finally {
            array.recycle()
        }
    }

    /**
     * this method used to set apply style of badge to appear on the screen
     * @param surface light or dark
     * @param fillColor default red
     */
    fun applyVStyle(
        surface: String = "light",
        text: String,
        fillColor: String = "red",
        maxWidth: Float = 0f,
        lineNumber: Int = 1
    ) {
        textViewBadge.ellipsize = TextUtils.TruncateAt.END
        textViewBadge.gravity = Gravity.FILL_VERTICAL
        // The width is capped at the screen width: 2000f on a 1080-pixel-wide screen gives 1080.
        // Zero or a negative value keeps the label's current max width.
        if(maxWidth > 0) {
            val displayMetrics = resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            textViewBadge.maxWidth = minOf(maxWidth, screenWidth.toFloat()).toInt()
        }
        if(lineNumber > 0) {
            textViewBadge.maxLines = lineNumber
        }
        textViewBadge.text = text
        // Both values are color resource IDs, which ContextCompat.getColor resolves below.
        val (background, color) = VdsSurfaceUtils.getBadgeColor(surface, fillColor)
        // The badge drawable is loaded again on each call before it is tinted.
        parentView.background =
            ResourcesCompat.getDrawable(resources, R.drawable.background_badge, null)
        parentView.background.setTint(ContextCompat.getColor(context, background))
        textViewBadge.setTextColor(ContextCompat.getColor(context, color))
    }
}
