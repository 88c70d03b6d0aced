/*
 * Draws divider lines between the rows of a RecyclerView and reserves space for them around each
 * row. Each row's DelegateModel in items picks a line style or list item style. That style sets
 * the height and color of the divider drawable and the padding drawable, which all rows share.
 * getItemOffsets and drawDivider both restyle these two drawables for the current row just before
 * they use them, so what gets drawn depends on the row styled last. onDraw goes through each
 * visible child, and applyFrequency uses model.frequency to decide whether drawDivider runs and
 * whether it also draws a top line on the first row.
 */
package com.cybemex.hss.myverizon.atomic.views.itemdecorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.LineStyle
import com.cybemex.hss.myverizon.atomic.models.LineType
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.vds.utils.VdsSurfaceUtils
import java.util.Locale
import kotlin.math.roundToInt

/**
 * items is indexed by adapter and layout position, so it must match the adapter's contents.
 * mPadding is added to every offset that getItemOffsets computes.
 */
open class ListItemDecoration(
        var context: Context,
        orientation: Int = VERTICAL,
        var items: List<DelegateModel>,
        var mPadding: Int = 0,
        lineModel: LineAtomModel? = null
) : RecyclerView.ItemDecoration() {

    /**
     * Only the frequency of this model is read after construction. The default colors and height
     * come from lineModel once, in init, so replacing model later changes only which rows get
     * lines.
     */
    var model: LineAtomModel? = lineModel
    /**
     * When this is null, getItemOffsets reserves no space and onDraw draws nothing. A drawable
     * passed to setDrawable still has its height and color filter overwritten each time a row is
     * styled.
     */
    var mDivider: ShapeDrawable? = null
    /**
     * In vertical lists this fills the gutters left and right of the divider with the row's
     * background color. Its height is updated with the divider's, but drawDivider draws it into
     * explicit rectangles.
     */
    var mPaddingDrawable: ShapeDrawable? = null
    private var mOrientation: Int = 0
    /**
     * When true, position 0 gets no top space and never gets a top line in a vertical list.
     */
    var hasHeader: Boolean = false
    /**
     * When false, the last row gets an extra bottom spacer in getItemOffsets and its divider is
     * lifted by 32dp in drawDivider.
     */
    var hasFooter: Boolean = false
    /**
     * Spacer height in dp for the footerless last row. It is used only when that row is not also
     * position 0; a single headerless row always gets 32dp.
     */
    var footerlessSpacerHeight: Int? = null
    var footerlessSpacerColor: String? = null
    /**
     * Reused for each child in drawDivider. getDecoratedBoundsWithMargins fills it, so it includes
     * the offsets reserved by getItemOffsets.
     */
    private val mBounds = Rect()
    var defaultDividerColor: Int = 0
    var defaultMediumAndHeavyDividerColor: Int = 0
    var defaultPaddingDividerColor: Int = 0
    /**
     * This is in dp and is converted each time applyLineStyles sizes a drawable.
     */
    var defaultDividerHeight: Int = 0


    /**
     * Both drawables start one pixel tall, the divider tinted gray and the padding transparent.
     * setDefaultValues runs last, so a lineModel color changes only the stored default and not the
     * filter that is already set here.
     */
    init {
        defaultDividerColor = ContextCompat.getColor(context, R.color.vds_color_palette_gray85)
        defaultMediumAndHeavyDividerColor = ContextCompat.getColor(context, R.color.vds_color_elements_primary_onlight)
        defaultPaddingDividerColor = ContextCompat.getColor(context, R.color.transparent)
        defaultDividerHeight = 1

        val drawableDivider = ShapeDrawable()
        drawableDivider.shape = RectShape()
        drawableDivider.intrinsicHeight = defaultDividerHeight
        // SRC_IN replaces the shape's pixels with the filter color, so the filter alone decides
        // the line color.
        drawableDivider.colorFilter = PorterDuffColorFilter(defaultDividerColor, PorterDuff.Mode.SRC_IN)

        val drawablePadding = ShapeDrawable()
        drawablePadding.shape = RectShape()
        drawablePadding.intrinsicHeight = defaultDividerHeight
        drawablePadding.colorFilter = PorterDuffColorFilter(defaultPaddingDividerColor, PorterDuff.Mode.SRC_IN)

        this.mPaddingDrawable = drawablePadding
        this.mDivider = drawableDivider

        // An orientation other than the two constants makes construction throw.
        setOrientation(orientation)
        setDefaultValues(lineModel)
    }

    /**
     * A null model keeps the resource defaults. Otherwise the type is upper-cased with
     * Locale.ROOT, so "heavy" matches HEAVY. PRIMARY, SECONDARY and HEAVY give 1dp, while NONE, a
     * null type or any unknown type gives 0.
     */
    private fun setDefaultValues(model: LineAtomModel?) {
        if (model != null) {
            // The current default is passed as the last argument to Utils.getColor.
            defaultDividerColor = Utils.getColor(context, model.commonPropModel.backgroundColor, defaultDividerColor)
            defaultMediumAndHeavyDividerColor = Utils.getColor(context, model.commonPropModel.backgroundColor, defaultMediumAndHeavyDividerColor)

            val lineType = model.type?.uppercase(Locale.ROOT)
            defaultDividerHeight = when(lineType) {
                LineType.NONE.toString() -> 0
                LineType.PRIMARY.toString() -> 1
                LineType.SECONDARY.toString()-> 1
                LineType.HEAVY.toString() -> 1
                else -> 0
            }
        }
    }

    /**
     * Sets the orientation for this divider.
     *
     * @param orientation [ListItemDecoration.HORIZONTAL] or [ListItemDecoration.VERTICAL]
     */
    fun setOrientation(orientation: Int) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL")
        }
        mOrientation = orientation
    }

    /**
     * Sets the [ShapeDrawable] for this divider.
     *
     * @param drawable Drawable that should be used as a divider.
     */
    fun setDrawable(drawable: ShapeDrawable) {
        mDivider = drawable
    }

    /**
     * The divider is restyled for this row first, so intrinsicHeight reflects that row's line
     * type. For example, a middle row with mPadding 8 and a 2px divider gets top 8 and bottom 10.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val childAdapterPosition = parent.getChildAdapterPosition(view)

        // For NO_POSITION, or a position past the end of items, restyling is skipped and the
        // height left by the previous row is used.
        if (childAdapterPosition != RecyclerView.NO_POSITION && (childAdapterPosition in items.indices)) {
            if (items[childAdapterPosition].style == ListItemStyle.STANDARD || items[childAdapterPosition].style == ListItemStyle.NULL) {
                applyLineStyles(items[childAdapterPosition].lineAtomModel, mDivider!!,context)
            } else {
                applyListItemStyle(items[childAdapterPosition], mDivider!!)
            }
        }

        if (mOrientation == VERTICAL) {
            // With a header, the first row reserves no top space and only its bottom line plus
            // padding.
            if(childAdapterPosition == 0 && hasHeader) {
                outRect.set(0, 0, 0, mDivider!!.intrinsicHeight + mPadding)
            } else if (childAdapterPosition == 0 && !hasHeader) {
                 // A single headerless, footerless row gets the 32dp spacer below its line,
                 // ignoring footerlessSpacerHeight.
                 if(childAdapterPosition == state.itemCount - 1 && !hasFooter ) {
                     outRect.set(
                             0,
                             mPadding,
                             0,
                            Utils.convertDIPToPixels(context, 32F).toInt() + mDivider!!.intrinsicHeight + mPadding
                     )
                } else {
                     // The top space equals the divider height, which leaves room for the top line
                     // that drawDivider draws when isDrawFirst is set. mPadding is not added at
                     // the top.
                     outRect.set(0, mDivider!!.intrinsicHeight, 0, mDivider!!.intrinsicHeight + mPadding)
                }
            } else if(childAdapterPosition == state.itemCount - 1 && !hasFooter) {
                // For example, with footerlessSpacerHeight 16, mPadding 8 and a 2px divider, the
                // bottom is the pixel value of 16dp plus 10.
                if(footerlessSpacerHeight != null){
                    outRect.set(
                            0,
                            mPadding,
                            0,
                            Utils.convertDIPToPixels(context, footerlessSpacerHeight!!.toFloat()).toInt() + mDivider!!.intrinsicHeight + mPadding
                    )
                } else {
                    outRect.set(
                            0,
                            mPadding,
                            0,
                            Utils.convertDIPToPixels(context, 32F).toInt() + mDivider!!.intrinsicHeight + mPadding
                    )
                }
            } else {
                outRect.set(0, mPadding, 0, mDivider!!.intrinsicHeight + mPadding)
            }

        } else {
            // Only left and right are set here. The first and last rows also get a 32dp inset at
            // the list edges, and a single row gets it on both sides. intrinsicWidth is never set
            // by this class.
            if(state.itemCount == 1) {
                outRect.left = mPadding + Utils.convertDIPToPixels(context, 32F).toInt()
                outRect.right = mDivider!!.intrinsicWidth + mPadding + Utils.convertDIPToPixels(context, 32F).toInt()
            } else {
                if (childAdapterPosition == 0) {
                    outRect.left = mPadding + Utils.convertDIPToPixels(context, 32F).toInt()
                    outRect.right = mDivider!!.intrinsicWidth + mPadding
                } else if (childAdapterPosition == state.itemCount - 1) {
                    outRect.left = mPadding
                    outRect.right = mDivider!!.intrinsicWidth + mPadding + Utils.convertDIPToPixels(context, 32F).toInt()
                } else {
                    outRect.left = mPadding
                    outRect.right = mDivider!!.intrinsicWidth + mPadding
                }
            }

        }
    }

    /**
     * ItemDecoration.onDraw paints before the children, so lines show in the reserved offset
     * space. A vertical list gets horizontal lines, and a horizontal list gets vertical ones.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || mDivider == null) {
            return
        }
        if (mOrientation == VERTICAL) {
            drawHorizontalDivider(c, parent)
        } else {
            drawVerticalDivider(c, parent)
        }
    }

    /**
     * This computes the vertical span for the lines in a horizontal list, clipped to the parent's
     * padding when clipToPadding is set. The span goes through the left/right parameters, and
     * drawDivider reads them as top and bottom.
     */
    private fun drawVerticalDivider(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val top: Int
        val bottom: Int

        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(
                parent.paddingLeft, top,
                parent.width - parent.paddingRight, bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val adapterPostition = parent.getChildAdapterPosition(child)
            // Shrinking the span by the child's own padding works like plain addition. For
            // example, top 10 with child paddingTop 4 gives 14.
            val childTop: Int = if (child.paddingTop != 0) child.paddingTop + top else top
            val childBottom: Int = if (child.paddingBottom != 0) bottom - child.paddingBottom else bottom
            applyFrequency(adapterPostition, child, parent, childTop, childBottom, canvas)
        }

        canvas.restore()
    }

    /**
     * Computes the start and end of the horizontal lines in a vertical list. Start and end padding
     * are used, but the clip rectangle treats them as left and right.
     */
    private fun drawHorizontalDivider(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val left: Int
        val right: Int

        if (parent.clipToPadding) {
            left = parent.paddingStart
            right = parent.width - parent.paddingEnd
            canvas.clipRect(
                left, parent.paddingTop,
                right, parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val adapterPosition = parent.getChildAdapterPosition(child)
            // The child's start and end padding narrow the line, which leaves gutters for
            // mPaddingDrawable to fill.
            val childLeft: Int = if (child.paddingStart != 0) child.paddingStart + left else left
            val childRight: Int = if (child.paddingEnd != 0) right - child.paddingEnd else right
            applyFrequency(adapterPosition, child, parent, childLeft, childRight, canvas)
        }
        canvas.restore()
    }

    /**
     * Sizes and colors the divider according to the list item style.
     */
    private fun applyListItemStyle(model: DelegateModel, decorationDrawable: ShapeDrawable) {
        when (model.style) {
            ListItemStyle.NONE -> {
                mPaddingDrawable?.intrinsicHeight = Utils.convertDIPToPixels(context, 0f).toInt()
                decorationDrawable.intrinsicHeight = Utils.convertDIPToPixels(context, 0f).toInt()
            }
            ListItemStyle.TALLDIVIDER, ListItemStyle.SHORTDIVIDER-> {
                mPaddingDrawable?.intrinsicHeight = Utils.convertDIPToPixels(context, 1f).toInt()
                decorationDrawable.intrinsicHeight = Utils.convertDIPToPixels(context, 1f).toInt()
                decorationDrawable.colorFilter = PorterDuffColorFilter(
                        VdsSurfaceUtils.getLineColor(Utils.getSurface(model.commonPropModel.inverted), "primary", context),
                        PorterDuff.Mode.SRC_IN
                )
            }
            ListItemStyle.SECTIONFOOTER -> {
                mPaddingDrawable?.intrinsicHeight = Utils.convertDIPToPixels(context, 0F).toInt()
                decorationDrawable.intrinsicHeight = Utils.convertDIPToPixels(context, 0f).toInt()
            }
            else -> {
                mPaddingDrawable?.intrinsicHeight = Utils.convertDIPToPixels(context, 1f).toInt()
                decorationDrawable.intrinsicHeight = Utils.convertDIPToPixels(context, 1f).toInt()
            }
        }
    }

    /**
     * NONE gives zero height, and any other type, including a null model, gives
     * defaultDividerHeight. The color comes from VdsSurfaceUtils.getLineColor, which is given the
     * type string and the surface from the model's inverted flag, or false when there is no model.
     */
    public fun applyLineStyles(model: LineAtomModel?, decorationDrawable: ShapeDrawable,context: Context) {
        var type = model?.type

        when (type?.uppercase(Locale.ROOT)) {
            LineType.NONE.toString() -> {
                mPaddingDrawable?.intrinsicHeight = Utils.convertDIPToPixels(context, 0F).toInt()
                decorationDrawable.intrinsicHeight = Utils.convertDIPToPixels(context, 0F).toInt()
            }
            else -> {
                mPaddingDrawable?.intrinsicHeight = Utils.convertDIPToPixels(context, defaultDividerHeight.toFloat()).toInt()
                decorationDrawable.intrinsicHeight = Utils.convertDIPToPixels(context, defaultDividerHeight.toFloat()).toInt()
            }
        }

        // heavy lines take the primary line color
        type = if(type?.uppercase(Locale.ROOT) == LineType.HEAVY.toString()) LineType.PRIMARY.toString().lowercase(Locale.ROOT) else type
        // This replaces the divider's filter on every call, so the next row styled overrides it.
        decorationDrawable.colorFilter = PorterDuffColorFilter(VdsSurfaceUtils.Companion.getLineColor(Utils.getSurface(model?.commonPropModel?.inverted ?: false), type,context), PorterDuff.Mode.SRC_IN)

    }

    /**
     * This restyles the shared drawables for the row, reads the child's decorated bounds and draws
     * a line along their bottom edge, or along their right edge in a horizontal list. When
     * isDrawFirst is set, it also draws one along the top or left edge of the first row.
     */
    private fun drawDivider(adapterPostition: Int, child: View, parent: RecyclerView, left: Int, right: Int, canvas: Canvas, isDrawFirst: Boolean = false) {
        val extraPadding = Utils.convertDIPToPixels(context, 32F).toInt()
        // A position of -1, which is RecyclerView.NO_POSITION, keeps the previous row's styling.
        if (adapterPostition != -1) {
            if (items[adapterPostition].style == ListItemStyle.STANDARD || items[adapterPostition].style == ListItemStyle.NULL) {
                applyLineStyles(items[adapterPostition].lineAtomModel, mDivider!!,context)
            } else {
                applyListItemStyle(items[adapterPostition], mDivider!!)
            }
        }
        parent.getDecoratedBoundsWithMargins(child, mBounds)
        // Layout position decides first and last, while adapter position decides styling. The two
        // can differ while the adapter is changing.
        val adapterPos = parent.getChildLayoutPosition(child)

        if (mOrientation == VERTICAL) {
            if(adapterPos == 0 && !hasHeader && isDrawFirst) {
                val top = mBounds.top
                val bottom = top + mDivider!!.intrinsicHeight
                mDivider!!.setBounds(left, top, right, bottom)
                mDivider!!.draw(canvas)
            }

            // Adding translationY keeps the line attached to a row that is moving during an item
            // animation.
            var bottom: Int = mBounds.bottom + child.translationY.roundToInt()
            var top: Int = bottom - mDivider!!.intrinsicHeight

            // For example, with bounds bottom 500, 32dp equal to 64px and a 2px line, the line
            // runs from 434 to 436, above the spacer that getItemOffsets added.
            if (adapterPos == items.size - 1 && !hasFooter) {
                bottom = mBounds.bottom + child.translationY.roundToInt() - extraPadding
                top = bottom - mDivider!!.intrinsicHeight

            }

            // Rows outside items fall back to the transparent default.
            val bgColor = if (adapterPos >= 0 && adapterPos < items.size) {
                    items[adapterPos].commonPropModel.backgroundColor
             } else {
                    null
             }

            bgColor?.let {
                val colorEx = Utils.getColor(context, it, defaultPaddingDividerColor).toInt()
                mPaddingDrawable?.colorFilter = PorterDuffColorFilter(colorEx, PorterDuff.Mode.SRC_IN)
            } ?: kotlin.run {
                mPaddingDrawable?.colorFilter = PorterDuffColorFilter(defaultPaddingDividerColor, PorterDuff.Mode.SRC_IN)
            }

            // The gutters run from the parent's left edge to left, and from right to the parent's
            // width.
            mPaddingDrawable?.setBounds(Rect(0, top, left, bottom))
            mPaddingDrawable?.draw(canvas)

            mPaddingDrawable?.setBounds(Rect(right, top, parent.width, bottom))
            mPaddingDrawable?.draw(canvas)

            mDivider!!.setBounds(Rect(left, top, right, bottom))
            mDivider!!.draw(canvas)
        } else {
            // in a horizontal list the passed bounds are the divider's top and bottom
            val top = left
            val bottom = right
            if(adapterPos == 0 && isDrawFirst) {
                val left = mBounds.left
                val right = left + mDivider!!.intrinsicHeight
                mDivider!!.setBounds(left, top, right, bottom)
                mDivider!!.draw(canvas)
            }
            // The line's width is the divider's intrinsicHeight, placed at the right edge of the
            // bounds.
            var left: Int = mBounds.right + child.translationY.roundToInt() - mDivider!!.intrinsicHeight
            var right: Int = mBounds.right + child.translationY.roundToInt()

            // The last row is pulled in by 32dp, which matches the extra right offset from
            // getItemOffsets.
            if(adapterPos == items.size-1) {
                right = mBounds.right + child.translationY.roundToInt() - extraPadding
                left = right - mDivider!!.intrinsicHeight

            }


            mDivider!!.setBounds(Rect(left, top, right, bottom))
            mDivider!!.draw(canvas)
        }
    }

    /**
     * Frequency strings are compared exactly with the enum names, with no case folding, unlike
     * line types. ALLEXCEPTTOP, BETWEEN and unknown values draw bottom lines only. ALL and
     * ALLEXCEPTBOTTOM also draw a top line on the first row.
     */
    private fun applyFrequency(adapterPostition: Int, child: View, parent: RecyclerView, left: Int, right: Int, canvas: Canvas) {
        val layoutPos = parent.getChildLayoutPosition(child)
        val frequency = model?.frequency
        when {
            frequency == LineStyle.ALLEXCEPTTOP.toString() -> {
                drawDivider(adapterPostition, child, parent, left, right, canvas)
            }
            frequency == LineStyle.ALL.toString() -> {
                drawDivider(adapterPostition, child, parent, left, right, canvas,true)

            }
            frequency == LineStyle.ALLEXCEPTBOTTOM.toString() -> {
                // This skips the last content row. For example, with five items and a footer,
                // layout position 3 gets no line.
                if ((layoutPos == items.size - 1 && !hasFooter) || (layoutPos == items.size - 2 && hasFooter)) {
                    return
                }
                drawDivider(adapterPostition, child, parent, left, right,canvas,true)

            }
            frequency == LineStyle.BETWEEN.toString() -> {
                if ((layoutPos == items.size - 1 && !hasFooter) || (layoutPos == items.size - 2 && hasFooter)) {
                    return
                }
                drawDivider(adapterPostition, child, parent, left, right,canvas)

            }
            else -> {
                drawDivider(adapterPostition, child, parent, left, right,canvas)
            }
        }
    }

    /**
     * These mirror RecyclerView's constants, so either set can be passed to setOrientation.
     */
    companion object {
        const val HORIZONTAL = RecyclerView.HORIZONTAL
        const val VERTICAL = RecyclerView.VERTICAL
    }
}
