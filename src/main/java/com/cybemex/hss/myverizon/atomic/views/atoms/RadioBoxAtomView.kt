/*
 * Draws a selectable rectangular box by hand on a canvas: a stroked border, an inner fill, a thin
 * accent strip along the top that is colored only while checked, a body line and a smaller subline
 * of text, and an optional diagonal strike. initView sets up the paints and the text positions at
 * construction. onMeasure recomputes the border size and rebuilds the rectangles. applyStyle
 * copies a model's text, colors and flags into the paints and then passes the selection through
 * setChecked. A click only ever checks the box, then revalidates the form and posts a click event.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioBoxAtomModel
import com.cybemex.hss.myverizon.atomic.utils.RadioCheckable
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

class RadioBoxAtomView @JvmOverloads constructor(
	context: Context?,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) :
RelativeLayout(context, attrs, defStyleAttr),
RadioCheckable, StyleApplier<RadioBoxAtomModel>, FormView
{

	override var atomicFormValidator: AtomicFormValidator? = null
    private var mModel: RadioBoxAtomModel? = null

    // Built by createRect, which runs from initView and again on every measure, so onDraw can rely
    // on them being set.
    private lateinit var borderRect: Rect
	private lateinit var fillRect: Rect
	private lateinit var selectorRect: Rect

    private var borderPaint: Paint = Paint()
	private var backgroundPaint: Paint = Paint()
	private var selectorPaint: Paint = Paint()
	private var bodyTextPaint: Paint = Paint()
	private var microTextPaint: Paint = Paint()

	// These are the right and bottom edge coordinates, not sizes. onMeasure replaces the defaults
	// with the measured size minus the right or bottom padding.
	private var borderHeight: Int = resources.getDimension(R.dimen.view_width_sixty_four_dp).toInt()
	private var borderWidth: Int = resources.getDimension(R.dimen.view_width_one_fifty_one_dp).toInt()

	private var mBodyText: String? = null
	private var mMicroText: String? = null

	private var mBodyTextX = 0f
	private var mBodyTextY = 0f
	private var mMicroTextX = 0f
	private var mMicroTextY = 0f

	private var drawStrikeThrough = false
	private var mChecked: Boolean = false
	private val mOnCheckedChangeListeners = ArrayList<RadioCheckable.OnCheckedChangeListener>()

	private var defBgColor: Int = ContextCompat.getColor(this.context, R.color.vds_color_palette_white)
	private var defSelectorColor: Int = ContextCompat.getColor(this.context, R.color.tomatoRed)

	private var twelveDp = resources.getDimension(R.dimen.view_margin_twelve_dp)
	private var fourDp = resources.getDimension(R.dimen.view_margin_four_dp)
	override fun applyStyle(model: RadioBoxAtomModel) {
		mModel = model

		applyCommonStyles(model)

		model.text?.let { text ->
			contentDescription = text
		}

		mBodyText = model.text
		mMicroText = model.subText

		backgroundPaint.color = Utils.getColor(context, model.commonPropModel.backgroundColor, defBgColor)

		// The current accent is passed as the fallback, so a model without an accent color keeps
		// whatever accent was set before.
		defSelectorColor = Utils.getColor(context, model.selectedAccentColor, defSelectorColor)

		if (!model.enabled) {
			borderPaint.color = ContextCompat.getColor(context,R.color.vds_color_palette_gray85)
			bodyTextPaint.color = ContextCompat.getColor(context,R.color.vds_color_palette_gray85)
			microTextPaint.color = ContextCompat.getColor(context,R.color.vds_color_palette_gray85)
		} else {
			borderPaint.color = ContextCompat.getColor(context,R.color.vds_color_palette_black)
			bodyTextPaint.color = ContextCompat.getColor(context,R.color.vds_color_palette_black)
			microTextPaint.color = ContextCompat.getColor(context,R.color.coolGray6)
		}

		drawStrikeThrough = model.strikethrough

		// setChecked also writes the value back into the model and recolors the selector, so the
		// accent matches model.selected after every applyStyle.
		setChecked(model.selected)
		isEnabled = model.enabled

		invalidate()
	}

    override fun isChecked(): Boolean = mChecked

    override fun toggle() {
		setChecked(!mChecked)
	}

    // The fill is inset by the stroke width on each side so the border stays visible. For example,
    // with zero padding, a border width of 300 and a stroke of 2, the fill spans 2 to 298. The
    // selector is a four-dp strip starting at the same top edge as the border.
    private fun createRect() {
		borderRect = Rect(paddingLeft,
				paddingTop,
				borderWidth,
				borderHeight)
		fillRect = Rect(
				paddingLeft + (borderPaint.strokeWidth).toInt(),
				paddingTop + (borderPaint.strokeWidth).toInt(),
				borderWidth - (borderPaint.strokeWidth).toInt(),
				borderHeight - (borderPaint.strokeWidth).toInt())

		selectorRect = Rect(
				paddingLeft,
				paddingTop,
				borderWidth,
				paddingTop + resources.getDimension(R.dimen.view_margin_four_dp).toInt())
	}

	init
	{
			initView ()
	}

    private fun initView() {
		borderPaint.color = ContextCompat.getColor(context,R.color.vds_color_palette_black)
		borderPaint.strokeWidth = resources.getDimension(R.dimen.view_height_one_dp)
		borderPaint.style = Paint.Style.STROKE
		borderPaint.isAntiAlias = true

		backgroundPaint.color = defBgColor
		backgroundPaint.style = Paint.Style.FILL

		selectorPaint.color = defSelectorColor
		selectorPaint.style = Paint.Style.FILL

		bodyTextPaint.color = ContextCompat.getColor(context,R.color.vds_color_palette_black)
		bodyTextPaint.textSize = resources.getDimension(R.dimen.font_size_b1)
		bodyTextPaint.letterSpacing = 0.05f
		bodyTextPaint.typeface = Utils.getFont(context,"verizonnhgetx-regular")
		bodyTextPaint.isAntiAlias = true

		microTextPaint.color = ContextCompat.getColor(context,R.color.coolGray6)
		microTextPaint.textSize = resources.getDimension(R.dimen.font_size_b3)
		microTextPaint.letterSpacing = 0.05f
		microTextPaint.typeface = Utils.getFont(context,"verizonnhgetx-regular")
		microTextPaint.isAntiAlias = true
		createRect()

		// Text positions are computed once from the padding at construction. Y values are
		// baselines, so the body baseline sits one text size below the inset. The subline adds a
		// four-dp gap, its own text size and two dp more.
		mBodyTextX = paddingLeft + twelveDp +borderPaint.strokeWidth
		mBodyTextY = paddingTop + twelveDp + borderPaint.strokeWidth + bodyTextPaint.textSize

		mMicroTextX = paddingLeft + twelveDp + borderPaint.strokeWidth
		mMicroTextY = paddingTop + twelveDp + borderPaint.strokeWidth + bodyTextPaint.textSize + fourDp+microTextPaint.textSize +resources.getDimension(R.dimen.view_margin_two_dp)
		setOnClickListener{
			onTouchDown()
		}
	}

	// This always checks and never unchecks, so repeated clicks keep the box selected. Validation
	// runs after the state change, so it sees the new selection.
	private fun onTouchDown() {
		setChecked(true)
		atomicFormValidator?.validateFields()

		ViewHelper.updateLiveData(context = context, liveDataObject = ClickLiveDataObject(this, mModel))
	}

    // A transparent selector color hides the accent strip when the box is unselected.
    private fun setState(selected: Boolean) {
		mModel?.selected = selected

		selectorPaint.color = if (selected) defSelectorColor else ContextCompat.getColor(context,R.color.transparent)

		invalidate()
	}

    // A null listener is ignored. Duplicates are kept, so a listener added twice is notified
    // twice.
    override fun addOnCheckChangeListener(checkedChangeListener: RadioCheckable.OnCheckedChangeListener?) {
		checkedChangeListener?.let { onCheckedChangeListener ->
			mOnCheckedChangeListeners.add(onCheckedChangeListener)
		}
	}

    // Removes only the first matching occurrence.
    override fun removeOnCheckChangeListener(checkedChangeListener: RadioCheckable.OnCheckedChangeListener?) {
		checkedChangeListener?.let { onCheckedChangeListener ->
			mOnCheckedChangeListeners.remove(onCheckedChangeListener)
		}
	}

    // Listeners fire only when the value actually changes, after mChecked is updated. setState
    // still runs on every call, so the model is written and the view repaints even when the value
    // is unchanged.
    override fun setChecked(checked: Boolean) {
		if (mChecked != checked) {
			mChecked = checked
			if (mOnCheckedChangeListeners.isNotEmpty()) {
				for (listener in mOnCheckedChangeListeners) {
					listener.onCheckedChanged(this, mChecked)
				}
			}
		}
		setState(checked)
	}

    // Draw order matters: the fill covers the border's interior, and the selector is painted over
    // the fill and the top stroke. Text and the strike go on last.
    override fun onDraw(canvas: Canvas) {
		canvas?.drawRect(borderRect, borderPaint)
		canvas?.drawRect(fillRect, backgroundPaint)
		canvas?.drawRect(selectorRect, selectorPaint)
		mBodyText?.let { text ->
			canvas?.drawText(text, mBodyTextX, mBodyTextY, bodyTextPaint)
		}
		mMicroText?.let{text->
			canvas?.drawText(text, mMicroTextX, mMicroTextY, microTextPaint)
		}
		// Diagonal line from bottom-left to top-right marks the box as struck through
		if (drawStrikeThrough) {
			// The line runs from x 0 to borderWidth, ignoring the left padding.
			canvas?.drawLine(0f, borderHeight.toFloat(), borderWidth.toFloat(), 0f, borderPaint)
		}
		super.onDraw(canvas)
	}

    // A resolved size of zero or less, for example in an unspecified measure with no minimum,
    // falls back to the default dimensions. For example, an exact width of 400 with a right
    // padding of 16 gives a borderWidth of 384.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		var widthSize = View.resolveSizeAndState(suggestedMinimumWidth, widthMeasureSpec, 1).toFloat()
		var heightSize = View.resolveSizeAndState(suggestedMinimumHeight, heightMeasureSpec, 1).toFloat()

		if (heightSize <= 0) {
			heightSize = resources.getDimension(R.dimen.view_width_sixty_four_dp)
		}
		if (widthSize <= 0) {
			widthSize = resources.getDimension(R.dimen.view_width_one_fifty_one_dp)
		}
		borderHeight = heightSize.toInt() - paddingBottom
		borderWidth = widthSize.toInt() - paddingRight
		createRect()
		setMeasuredDimension(widthSize.toInt(), heightSize.toInt())
	}
}
