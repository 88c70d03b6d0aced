/*
 * Builds a three-line heading of eyebrow, title and subtitle labels from an inflated layout and
 * restyles them as one unit. Every constructor inflates the layout, looks up the labels, posts a
 * TitleLockUpRunnable to the subtitle and title, and reads the XML attributes, which ends in
 * applyVStyle. applyVStyle stores the surface and loads a TitleLockUpData for the style. It then
 * aligns the labels, fills each one with its optional tooltip icon, evens out the eyebrow and
 * subtitle weights and colors, and paints the background. Each of the three ToolTipView fields
 * supplies its label's icon drawable and the dialog opened when that icon is tapped.
 */
package com.cybemex.vds.ui.titleLockUp

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.cybemex.vds.R
import com.cybemex.vds.titleLockUp.TitleLockUpData
import com.cybemex.vds.ui.label.LabelView
import com.cybemex.vds.ui.tooltip.ToolTipView
import com.cybemex.vds.ui.tooltip.VerticalImageSpan
import com.cybemex.vds.utils.Alignment
import com.cybemex.vds.utils.LogUtils
import com.cybemex.vds.utils.dpToPixel

class TitleLockUpView : LinearLayout {
    private var TAG = "TitleLockUpView"
    /**
     * Icon color role names passed to tooltipIconColor; changeTextColors compares its argument
     * against the literal "secondary", not against this field.
     */
    private var PRIMARY = "primary"
    private var SECONDARY = "secondary"
    private var eyebrow: LabelView? = null
    /**
     * The JvmName renames keep the generated property accessors from clashing on the JVM with the
     * explicit getTitle and setTitle functions below, which have the same signatures.
     */
    @get:JvmName("titleValue") @set:JvmName("titleValue")
    var title: LabelView? = null
    @get:JvmName("subTitleValue") @set:JvmName("subTitleValue")
    var subTitle: LabelView? = null
    /**
     * Label texts read from XML stay null when the attribute is absent, which makes the matching
     * setter hide its label.
     */
    private var titleText: String? = null
    private var eyebrowText: String? = null
    private var subTitleText: String? = null
    /**
     * Property initializers run after the LinearLayout super constructor, so context is already
     * set. None of the methods here reassign these tooltips, and setSubTitleToolTopView ignores
     * its argument.
     */
    private var eyebrowTooltip = ToolTipView(context)
    private var titleTooltip = ToolTipView(context)
    private var subTitleTooltip = ToolTipView(context)
    /**
     * changeSurface paints black for any value other than "light", while setUniformLogic and
     * changeTextColors pick their dark colors only for the exact value "dark".
     */
    private var surface: String = "light"
    private var textAlignment: String = "left"
    private var style: String = "large"
    private var otherStyle: String = "BodyLargeRegular"
    private var eyebrowTooltipTitle: String = ""
    private var eyebrowTooltipContent: String = ""
    private var titleTooltipTitle: String = ""
    private var titleTooltipContent: String = ""
    private var subTitleTooltipTitle: String = ""
    private var subTitleTooltipContent: String = ""
    /**
     * Only the companion capture functions assign this field. setTitle and setSubTitle write their
     * topMargin, so if a capture has not yet happened Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var subTitleLp: LinearLayout.LayoutParams
    /**
     * Assigned at the start of applyVStyle. The three text setters read it, so calling them with
     * non-empty text before applyVStyle has run once throws.
     */
    private lateinit var titleLockUpData: TitleLockUpData
    private lateinit var titleLp: LinearLayout.LayoutParams
    private lateinit var parent: LinearLayout

    fun getEyebrow(): LabelView? {
        return eyebrow
    }

    /**
     * Only swaps the reference used by later styling calls; the layout hierarchy is left as it is.
     */
    fun setEyebrow(eyebrow: LabelView?) {
        this.eyebrow = eyebrow
    }

    fun getSubTitle(): LabelView? {
        return subTitle
    }

    fun setSubTitle(subTitle: LabelView?) {
        this.subTitle = subTitle
    }

    fun getTitle(): LabelView? {
        return title
    }

    fun setTitle(title: LabelView?) {
        this.title = title
    }

    /**
     * Exposes the subtitle tooltip so callers can configure it in place.
     */
    fun getSubTitleToolTopView(): ToolTipView {
        return  subTitleTooltip
    }

    fun setSubTitleToolTopView(value: ToolTipView) {
        // The subtitle tooltip view is not replaceable.
    }

    /**
     * A null or empty text hides the eyebrow and returns before any tooltip or style work.
     * Otherwise both tooltip strings must be non-null because of the !! below, so pass "" for no
     * tooltip. The icon is shown if either the tooltip title or the content is non-empty.
     */
    fun setEyebrow(eyebrowText: String?, eyebrowTooltipTitle: String?, eyebrowTooltipContent: String?) {
        if (eyebrowText.isNullOrEmpty()) {
            eyebrow?.visibility = View.GONE
            return
        }
        val isTooltipExist = !eyebrowTooltipTitle.isNullOrEmpty() || !eyebrowTooltipContent.isNullOrEmpty()
        val eyebrowFontStyle = titleLockUpData.eyebrowStyle
        eyebrowTooltip.setToolTipTitle(eyebrowTooltipTitle!!)
        eyebrowTooltip.setToolTipContent(eyebrowTooltipContent!!)

        eyebrow?.let { eyebrow ->
            eyebrow.setText(eyebrowText)
            eyebrow.applyVStyle(eyebrowFontStyle)
            eyebrow.setSurface(surface)
        }
        val toolTipSize = TitleLockUpUtils.getTooltipSize(eyebrowFontStyle)
        // Runs after setText so the icon is appended to the new text, not the old one.
        applyToolTipStyle(eyebrowTooltip, toolTipSize, eyebrow, isTooltipExist)
        eyebrowTooltip.tooltipIconColor(surface, PRIMARY)
    }

    /**
     * Same steps as setEyebrow, plus the subtitle's top margin, which is taken from titleMargin to
     * space it below the title.
     */
    fun setSubTitle(subTitleText: String?, subTitleTooltipTitle: String?, subTitleTooltipContent: String?) {
        if (subTitleText.isNullOrEmpty()) {
            subTitle?.visibility = View.GONE
            return
        }
        val isTooltipExist = !subTitleTooltipTitle.isNullOrEmpty() || !subTitleTooltipContent.isNullOrEmpty()
        val subTitleFontStyle = titleLockUpData.subTitleStyle
        subTitleTooltip.setToolTipTitle(subTitleTooltipTitle!!)
        subTitleTooltip.setToolTipContent(subTitleTooltipContent!!)
        subTitle?.let { subTitle ->
            subTitle.setText(subTitleText)
            subTitle.applyVStyle(subTitleFontStyle)
            subTitle.setSurface(surface)
        }
        val toolTipSize = TitleLockUpUtils.getTooltipSize(subTitleFontStyle)
        // The margin is written into the label's existing LayoutParams object captured earlier
        // through captureSubTitleLayoutParams.
        subTitleLp.topMargin = titleLockUpData.titleMargin.toInt()
        applyToolTipStyle(subTitleTooltip, toolTipSize, subTitle, isTooltipExist)
        subTitleTooltip.tooltipIconColor(surface, PRIMARY)
    }

    /**
     * Same steps as setEyebrow; in addition the title tooltip gets the surface here, and the
     * title's top margin comes from eyebrowMargin, the gap under the eyebrow.
     */
    fun setTitle(titleText: String?, titleTooltipTitle: String?, titleTooltipContent: String?) {
        if (titleText.isNullOrEmpty()) {
            title?.visibility = View.GONE
            return
        }
        val isTooltipExist = !titleTooltipTitle.isNullOrEmpty() || !titleTooltipContent.isNullOrEmpty()
        val titleFontStyle = titleLockUpData.titleStyle
        titleTooltip.setToolTipTitle(titleTooltipTitle!!)
        titleTooltip.setToolTipContent(titleTooltipContent!!)
        titleTooltip.applySurface(surface)
        title?.let { title ->
            title.setText(titleText)
            title.applyVStyle(titleFontStyle)
            title.setSurface(surface)
        }
        titleLp.topMargin = titleLockUpData.eyebrowMargin.toInt()
        val toolTipSize = TitleLockUpUtils.getTooltipSize(titleFontStyle)
        applyToolTipStyle(titleTooltip, toolTipSize, title, isTooltipExist)
        titleTooltip.tooltipIconColor(surface, PRIMARY)
    }

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    /**
     * Rebuilds the label text as plain characters plus, when visibility is true, a SpaceSpan gap
     * of 4 dp and the tooltip icon as a tappable image span. Example: "Overview" becomes
     * "Overview" + " " + " ". A later call trims those two trailing spaces and copies only the
     * characters, so the icon is not added a second time. If the tooltip has no drawable, the
     * label keeps its current text.
     */
    private fun applyToolTipStyle(toolTipView: ToolTipView, tooltipSize: String, labelView: LabelView?, visibility: Boolean) {
        toolTipView.applyVStyle(tooltipSize, "info", "")
        val d = toolTipView.drawable
        if (d != null ) {
            val verticalImageSpan = VerticalImageSpan(d)
            // The tooltip's layoutParams must be non-null with a width and height here, or the !!
            // throws.
            d.setBounds(0, 0, toolTipView.layoutParams?.width!!, toolTipView.layoutParams?.height!!)
            val content = labelView?.text?.trim().toString()
            val spannable = SpannableString(content)
            val spannableClose = SpannableString(" ")
            val spannableImage = SpannableString(" ")
            val spacing = context.dpToPixel(4f)
            // Each span covers the single placeholder character of its own string, so the
            // concatenation below keeps the gap and the icon as separate spans.
            spannableClose.setSpan(SpaceSpan(spacing), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableImage.setSpan(verticalImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Tapping the icon opens the tooltip's dialog. The ClickableSpan only receives taps
            // because LinkMovementMethod is set on the label below.
            spannableImage.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        toolTipView.callAlertDialog()
                    }
                },
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            labelView?.movementMethod = LinkMovementMethod.getInstance()
            if (visibility) {
                labelView?.text = TextUtils.concat(spannable, spannableClose, spannableImage)
            } else {
                // Without a tooltip the text is set as a plain String, which drops any icon span
                // left by an earlier call.
                labelView?.text = spannable.toString()
            }
        }
    }

    /**
     * The background is white only for "light"; any other value gives black. The tooltips are then
     * given the same surface.
     */
    private fun changeSurface(surface: String) {
        if (surface == "light") {
            setBackgroundResource(R.color.white)
        } else {
            setBackgroundResource(R.color.black)
        }
        eyebrowTooltip.applySurface(surface)
        titleTooltip.applySurface(surface)
        subTitleTooltip.applySurface(surface)
    }

    /**
     * Order matters: the labels must be looked up before parseAttribute, because it calls
     * applyVStyle, which styles them. The posted runnables run later on the UI thread, after this
     * synchronous styling pass.
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.title_lockup_view, this)

        parent = findViewById(R.id.parent)
        eyebrow = findViewById(R.id.eyebrow)
        title = findViewById(R.id.title)
        subTitle = findViewById(R.id.subtitle)
        subTitle?.post(TitleLockUpRunnable(this@TitleLockUpView, 0))
        title?.post(TitleLockUpRunnable(this@TitleLockUpView, 1))
        parseAttribute(context, attrs)
    }

    /**
     * Absent attributes keep the field defaults, and absent tooltip strings become "", so the !!
     * checks in the setters pass. Any exception during styling is logged and ends the styling pass
     * there, and the typed array is still recycled in finally.
     */
    private fun parseAttribute(mContext: Context, attribute: AttributeSet?) {
        val attributes = mContext.obtainStyledAttributes(attribute, R.styleable.TitleLockUpView)
        try {
            surface = attributes.getString(R.styleable.TitleLockUpView_surface) ?: surface
            textAlignment = attributes.getString(R.styleable.TitleLockUpView_textAlignment) ?: textAlignment
            titleText = attributes.getString(R.styleable.TitleLockUpView_titleText) ?: titleText
            eyebrowText = attributes.getString(R.styleable.TitleLockUpView_eyebrowText) ?: eyebrowText
            subTitleText = attributes.getString(R.styleable.TitleLockUpView_subTitleText) ?: subTitleText
            eyebrowTooltipTitle = attributes.getString(R.styleable.TitleLockUpView_eyebrowTooltipTitle) ?: ""
            eyebrowTooltipContent = attributes.getString(R.styleable.TitleLockUpView_eyebrowTooltipContent) ?: ""
            titleTooltipTitle = attributes.getString(R.styleable.TitleLockUpView_titleTooltipTitle) ?: ""
            titleTooltipContent = attributes.getString(R.styleable.TitleLockUpView_titleTooltipContent) ?: ""
            subTitleTooltipTitle = attributes.getString(R.styleable.TitleLockUpView_subTitleTooltipTitle) ?: ""
            subTitleTooltipContent = attributes.getString(R.styleable.TitleLockUpView_subTitleTooltipContent) ?: ""
            style = attributes.getString(R.styleable.TitleLockUpView_style) ?: style
            applyVStyle(surface, textAlignment, titleText, eyebrowText, subTitleText, style, otherStyle,
                eyebrowTooltipTitle, eyebrowTooltipContent, titleTooltipTitle, titleTooltipContent, subTitleTooltipTitle, subTitleTooltipContent)
        } catch (e: Exception) {
            LogUtils("TitleLockUpView Exception", e.message).e()
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Only the exact string of Alignment.left aligns to the start; every other value centers.
     * Gravity places the labels inside parent, and textAlignment places the text inside each
     * label.
     */
    private fun setAlignment(textAlignment: String) {
        parent.gravity = if (textAlignment == Alignment.left.toString()) Gravity.START else Gravity.CENTER
        eyebrow?.let { eyebrow ->
            eyebrow.gravity = if (textAlignment == Alignment.left.toString()) Gravity.START else Gravity.CENTER
            eyebrow.textAlignment = if (textAlignment == Alignment.left.toString()) TEXT_ALIGNMENT_VIEW_START else TEXT_ALIGNMENT_CENTER
        }
        title?.let { title ->
            title.gravity = if (textAlignment == Alignment.left.toString()) Gravity.START else Gravity.CENTER
            title.textAlignment = if (textAlignment == Alignment.left.toString()) TEXT_ALIGNMENT_VIEW_START else TEXT_ALIGNMENT_CENTER
        }
        subTitle?.let { subtitle ->
            subtitle.gravity = if (textAlignment == Alignment.left.toString()) Gravity.START else Gravity.CENTER
            subtitle.textAlignment = if (textAlignment == Alignment.left.toString()) TEXT_ALIGNMENT_VIEW_START else TEXT_ALIGNMENT_CENTER
        }
    }

    /**
     * Acts only when all three styles share the same scale once the weight word is removed. The
     * regex strips BOLD only at the start and REGULAR anywhere, case-sensitively, so "BOLDLARGE"
     * and "LARGEREGULAR" both reduce to "LARGE". The bold checks below ignore case.
     */
    private fun setUniformLogic(surface: String, titleLockUpStyle: TitleLockUpData) {
        val titleFontScale = titleLockUpStyle.titleStyle.replace("^BOLD|REGULAR".toRegex(), "")
        val eyebrowFontScale = titleLockUpStyle.eyebrowStyle.replace("^BOLD|REGULAR".toRegex(), "")
        val subTitleFontScale = titleLockUpStyle.subTitleStyle.replace("^BOLD|REGULAR".toRegex(), "")

        if (titleFontScale == eyebrowFontScale && titleFontScale == subTitleFontScale) {
            // With a bold title the eyebrow is forced to regular and given the border palette
            // color. Its tooltip icon ends as SECONDARY because that call comes after the PRIMARY
            // one inside the if.
            if (titleLockUpStyle.titleStyle.contains("bold", true)) {
                if (titleLockUpStyle.eyebrowStyle.contains("bold", true)) {
                    // (?i) makes the replace case-insensitive, so for example "LabelBold" becomes
                    // "LabelREGULAR".
                    val newEyebrowFont = titleLockUpStyle.eyebrowStyle.replace("(?i)BOLD".toRegex(), "REGULAR")
                    eyebrow?.applyVStyle(newEyebrowFont)
                    eyebrowTooltip.tooltipIconColor(surface, PRIMARY)
                }
                if (surface == "dark") {
                    eyebrow?.setTextColor(ContextCompat.getColor(context, R.color.vds_color_palette_border_ondark))
                } else {
                    eyebrow?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.vds_color_palette_border_onlight
                        )
                    )
                }
                eyebrowTooltip.tooltipIconColor(surface, SECONDARY)
                subTitleTooltip.tooltipIconColor(surface, PRIMARY)
            } else {
                if (!titleLockUpStyle.eyebrowStyle.contains("bold", true)) {
                    val newEyebrowFont = titleLockUpStyle.eyebrowStyle.replace("(?i)REGULAR".toRegex(), "BOLD")
                    eyebrow?.applyVStyle(newEyebrowFont)
                    eyebrow?.setSurface(surface)
                    eyebrowTooltip.tooltipIconColor(surface, PRIMARY)
                }
                if (surface == "dark") {
                    subTitle?.setTextColor(ContextCompat.getColor(context, R.color.vds_color_elements_secondary_ondark))
                } else {
                    subTitle?.setTextColor(ContextCompat.getColor(context, R.color.vds_color_elements_secondary_onlight))
                }
                subTitleTooltip.tooltipIconColor(surface, SECONDARY)
            }
        }
    }

    /**
     * Entry point for restyling at runtime as well as from XML. The surface and titleLockUpData
     * are stored first because the setters read them. setUniformLogic runs after the setters so
     * its eyebrow and subtitle overrides win, and changeSurface runs last.
     */
    fun applyVStyle(
        surface: String,
        textAlignment: String,
        titleText: String?,
        eyebrowText: String?,
        subTitleText: String?,
        style: String?,
        otherStyle: String?,
        eyebrowTooltipTitle: String = "",
        eyebrowTooltipContent: String = "",
        titleTooltipTitle: String = "",
        titleTooltipContent: String = "",
        subTitleTooltipTitle: String = "",
        subTitleTooltipContent: String = ""
    ) {
        this.surface = surface
        titleLockUpData = TitleLockUpUtils.geTitleLockUpStyle(style, otherStyle, context)
        setAlignment(textAlignment)
        setEyebrow(eyebrowText, eyebrowTooltipTitle, eyebrowTooltipContent)
        setTitle(titleText, titleTooltipTitle, titleTooltipContent)
        setSubTitle(subTitleText, subTitleTooltipTitle, subTitleTooltipContent)
        setUniformLogic(surface, titleLockUpData)
        Log.d(TAG," eyebrow is ${titleLockUpData.eyebrowStyle}  title is ${titleLockUpData.titleStyle} " +
                "subtitle is ${titleLockUpData.subTitleStyle} ")
        changeSurface(surface)
    }

    /**
     * Recolors only the subtitle. "secondary" gives the secondary element color for "dark", or the
     * light variant for any other surface, with a SECONDARY icon. Any other type passes the color
     * choice to setSurface and uses a PRIMARY icon.
     */
    public fun changeTextColors(surface: String, subTitleType: String) {
        if(subTitleType == "secondary"){
            if (surface == "dark") {
                subTitle?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.vds_color_elements_secondary_ondark
                    )
                )
            } else {
                subTitle?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.vds_color_elements_secondary_onlight
                    )
                )
            }
            subTitleTooltip.tooltipIconColor(surface, SECONDARY)

        }else{
            subTitle?.setSurface(surface)
            subTitleTooltip.tooltipIconColor(surface, PRIMARY)
        }
    }

    /**
     * These functions fill the lateinit layout-params fields. The cast has a non-null target type,
     * so it throws if the label is missing or its layoutParams is null or is not a
     * LinearLayout.LayoutParams.
     */
    companion object {
        @JvmStatic
        fun captureSubTitleLayoutParams(view: TitleLockUpView) {
            view.subTitleLp = view.subTitle?.layoutParams as LinearLayout.LayoutParams
        }

        @JvmStatic
        fun captureTitleLayoutParams(view: TitleLockUpView) {
            view.titleLp = view.title?.layoutParams as LinearLayout.LayoutParams
        }
    }
}
