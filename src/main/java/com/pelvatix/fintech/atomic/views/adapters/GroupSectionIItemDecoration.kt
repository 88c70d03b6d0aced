/*
 * Spaces and draws dividers between RecyclerView items, and gives SectionItemModel items rounded
 * or square backgrounds tinted with the item or list color. getItemOffsets reserves room for each
 * item: horizontal margins come from the item's molecule settings, and vertical gaps come from the
 * divider height, mPadding and a 32dp end gap. onDraw walks the attached children in a pass chosen
 * by orientation, sets the section background, and sends each child through applyFrequency.
 * applyFrequency uses the model's frequency to decide whether to draw and whether to add a leading
 * line, then calls drawDivider. The inherited divider and padding drawables are shared and
 * restyled before each measurement or draw, so their height at any moment is that of the last item
 * processed. mBounds is scratch state that drawDivider fills and the configure methods read.
 */
package com.pelvatix.fintech.atomic.views.adapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.base.SectionItemModel
import com.pelvatix.fintech.atomic.models.base.SectionItemStyle
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.LineStyle
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.FooterMoleculeContainerModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderMoleculeContainerModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.Utils.convertDIPToPixels
import com.cybemex.hss.myverizon.atomic.utils.Utils.getColor
import com.cybemex.hss.myverizon.atomic.views.itemdecorations.ListItemDecoration
import com.cybemex.vds.utils.VdsSurfaceUtils

import java.util.Locale

import kotlin.math.roundToInt

import timber.log.Timber

@Suppress("DEPRECATION")
open class GroupSectionIItemDecoration(
    context: Context, orientation: Int, items: List<DelegateModel>,
    mPadding: Int = 0, lineModel: LineAtomModel? = null
) :
    ListItemDecoration(context, orientation, items, mPadding, lineModel) {

    /**
     * Reused scratch rectangle. drawDivider fills it with the child's decorated bounds, including
     * margins, and the configure methods read it during the same call.
     */
    private val mBounds = Rect()
    /**
     * Private copy of the constructor orientation. It selects both the offset branch in
     * getItemOffsets and the draw pass in onDraw.
     */
    private var mOrientation: Int = orientation
    /**
     * Fallback color reference for section backgrounds, read when an item's own background color
     * is an empty string. If it is null or empty, getColor falls back to the primary light
     * background color.
     */
    var listBackgroundColor: String? = null

    /**
     * Sets the left and right margins of [child] from the horizontal margin settings
     * of the item at [adapterPos].
     *
     * @param adapterPos the adapter index used to retrieve the [DelegateModel].
     *
     * @param child the view item whose margins are changed.
     *
     */
    @Deprecated(message = "No longer being utilized and will be removed")
    private fun setLeftAndRightMargins(adapterPos: Int, child: View) {

        val molecule = items[adapterPos].molecule

        // When useHorizontalMargins is true but the padding is null, the margin falls back to
        // 16dp. If the flag is false or null, 16dp is used regardless of the model paddings.
        val leftMargin =
            if (molecule?.commonPropModel?.useHorizontalMargins == true) {
                convertDIPToPixels(
                    context,
                    molecule.commonPropModel?.leftPadding ?: 16f
                )
            } else {
                convertDIPToPixels(context, 16f)
            }
        val rightMargin =
            if (molecule?.commonPropModel?.useHorizontalMargins == true) {
                convertDIPToPixels(
                    context,
                    molecule.commonPropModel?.rightPadding ?: 16f
                )
            } else {
                convertDIPToPixels(context, 16f)
            }

        // Only ViewGroup children with MarginLayoutParams get new margins. Other views keep their
        // layout unchanged.
        if (child is ViewGroup) {
            val layoutParams = child.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.apply {
                this.leftMargin = leftMargin.toInt()
                this.rightMargin = rightMargin.toInt()
            }
            // Reassigning layoutParams is what makes the view take the new margins on its next
            // layout pass. Changing the fields alone does not schedule one.
            child.layoutParams = layoutParams
        }
    }

    /**
     * Chooses the divider variant from the frequency string of the inherited model, compared
     * against LineStyle names. The top and bottom arguments are passed straight through to
     * drawDivider, so in the vertical-list pass they hold the left and right x limits.
     */
    private fun applyFrequency(
        adapterPos: Int,
        child: View,
        parent: RecyclerView,
        top: Int,
        bottom: Int,
        canvas: Canvas
    ) {
        // Layout position, not adapter position, is compared with items.size below. It decides
        // which row is the last content row.
        val childLayoutPosition = parent.getChildLayoutPosition(child)

        when (model?.frequency) {
            LineStyle.ALLEXCEPTTOP.toString() -> {
                drawDivider(adapterPos, child, parent, top, bottom, canvas)
            }

            // ALL differs from ALLEXCEPTTOP only by passing true. That lets the first item, when
            // there is no header, also get a line across its top edge.
            LineStyle.ALL.toString() -> {
                drawDivider(adapterPos, child, parent, top, bottom, canvas, true)
            }

            LineStyle.ALLEXCEPTBOTTOM.toString() -> {
                // With a footer, the last content row sits one before the end. Example: with five
                // items and a footer, layout position 3 skips its bottom line; without a footer,
                // position 4 skips it.
                if ((childLayoutPosition == items.size - 1 && hasFooter.not()) ||
                    (childLayoutPosition == items.size - 2 && hasFooter)
                ) {
                    return
                }
                drawDivider(adapterPos, child, parent, top, bottom, canvas, true)
            }

            LineStyle.BETWEEN.toString() -> {
                if ((childLayoutPosition == items.size - 1 && hasFooter.not()) ||
                    (childLayoutPosition == items.size - 2 && hasFooter)
                ) {
                    return
                }
                drawDivider(adapterPos, child, parent, top, bottom, canvas)
            }

            else -> {
                drawDivider(adapterPos, child, parent, top, bottom, canvas)
            }
        }
    }

    /**
     * Sets the thickness of both the passed drawable and the padding drawable for a non-standard
     * list style. Divider styles get 1dp and a tint from the primary line color of the surface,
     * which depends on whether the item is inverted. NONE and SECTIONFOOTER get zero height, so
     * the divider takes no space and draws nothing visible. Every other style gets 1dp but keeps
     * its current tint.
     */
    private fun applyListItemStyle(model: DelegateModel,drawable1: ShapeDrawable){
        when (model.style) {
            ListItemStyle.TALLDIVIDER, ListItemStyle.SHORTDIVIDER -> {
                mPaddingDrawable?.intrinsicHeight =
                    convertDIPToPixels(context, 1f).toInt()
                drawable1.intrinsicHeight =
                    convertDIPToPixels(context, 1f).toInt()
                drawable1.colorFilter = PorterDuffColorFilter(
                    VdsSurfaceUtils.getLineColor(
                        Utils.getSurface(model.commonPropModel.inverted),
                        "primary",
                        context
                    ), PorterDuff.Mode.SRC_IN
                )
            }

            ListItemStyle.NONE, ListItemStyle.SECTIONFOOTER -> {
                mPaddingDrawable?.intrinsicHeight =
                    convertDIPToPixels(context, 0f).toInt()
                drawable1.intrinsicHeight =
                    convertDIPToPixels(context, 0f).toInt()
            }

            else -> {
                mPaddingDrawable?.intrinsicHeight =
                    convertDIPToPixels(context, 1f).toInt()
                drawable1.intrinsicHeight =
                    convertDIPToPixels(context, 1f).toInt()
            }
        }
    }

    /**
     * Draws the horizontal line under one item of a vertical list. Here top and bottom carry left
     * and right x coordinates, not y values. The line ends at the decorated bottom and extends
     * upward by the divider height. Example: mBounds.bottom 500, no translation, 3px divider gives
     * y 497 to 500.
     */
    private fun configureHorizontalDivider(
        itemPosition: Int,
        padding: Int,
        child: View,
        canvas: Canvas,
        top: Int,
        bottom: Int,
        isDrawFirst: Boolean,
        parent: RecyclerView
    ) {
        // The extra top line goes only on position 0 with no header, and only when the caller
        // asked for it (the ALL and ALLEXCEPTBOTTOM frequencies).
        if (itemPosition == 0 && hasHeader.not() && isDrawFirst) {
            val topDrawable = mBounds.top
            val bottomDrawable = topDrawable + mDivider!!.intrinsicHeight
            mDivider!!.setBounds(top, topDrawable, bottom, bottomDrawable)
            mDivider!!.draw(canvas)
        }

        // Adding translationY keeps the line attached to the item while it animates.
        var topDrawable = mBounds.bottom + child.translationY.roundToInt()
        var bottomDrawable = topDrawable - mDivider!!.intrinsicHeight

        // The last item with no footer has its line raised by the 32dp padding. At density 2 that
        // is 64px, so with bottom 500 and a 3px divider the line spans 433 to 436, inside the
        // extra space getItemOffsets reserved.
        if (itemPosition == items.size - 1 && hasFooter.not()) {
            topDrawable = mBounds.bottom + child.translationY.roundToInt() - padding
            bottomDrawable = topDrawable - mDivider!!.intrinsicHeight
        }
        // Checking the range keeps a layout position outside items from being indexed. Such
        // positions use the default padding color.
        val styleModel = if (itemPosition >= 0 && itemPosition < items.size) {
            (items[itemPosition]).commonPropModel.backgroundColor
        } else {
            null
        }
        if(styleModel == null) {
            mPaddingDrawable?.colorFilter =
                PorterDuffColorFilter(defaultPaddingDividerColor, PorterDuff.Mode.SRC_IN)
        } else {
            // The item's own background color reference tints the side strips, with
            // defaultPaddingDividerColor used if it cannot be resolved.
            val backgroundColor =
                    getColor(
                        context,
                        styleModel,
                        defaultPaddingDividerColor
                    ).toInt()
                mPaddingDrawable?.colorFilter =
                    PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
        }

        // Fills the strips from the parent's left edge to the divider start, and from the divider
        // end to the parent width. The gutters beside the line then take the item's background
        // color.
        mPaddingDrawable?.setBounds(0, bottomDrawable, top, topDrawable)
        mPaddingDrawable?.draw(canvas)
        mPaddingDrawable?.setBounds(bottom, bottomDrawable, parent.width, topDrawable)
        mPaddingDrawable?.draw(canvas)

        mDivider!!.setBounds(top, bottomDrawable, bottom, topDrawable)
        mDivider!!.draw(canvas)
    }

    /**
     * Draws the vertical line beside one item of a horizontal list. Here top and bottom are real y
     * limits, and the divider's intrinsicHeight is used as the line width.
     */
    private fun configureVerticalDivider(
        itemPosition: Int,
        padding: Int,
        child: View,
        canvas: Canvas,
        top: Int,
        bottom: Int,
        isDrawFirst: Boolean,
        parent: RecyclerView
    ) {
        // Position 0 gets an extra line at its left decorated edge when isDrawFirst is set. This
        // check ignores hasHeader.
        if (itemPosition == 0 && isDrawFirst) {
            val left = mBounds.left
            val right = left + mDivider!!.intrinsicHeight
            mDivider!!.setBounds(left, top, right, bottom)
            mDivider!!.draw(canvas)
        }
        var left = mBounds.right + child.translationY.roundToInt()
        var right = left - mDivider!!.intrinsicHeight

        // The last item's line is moved left by the 32dp padding, matching the extra right offset
        // given by getItemOffsets.
        if (itemPosition == items.size - 1) {
            left = mBounds.right + child.translationY.roundToInt() - padding
            right = left - mDivider!!.intrinsicHeight
        }

        mDivider!!.setBounds(right, top, left, bottom)
        mDivider!!.draw(canvas)
    }

    /**
     * Restyles the shared mDivider for this item, measures the child, and then hands off to the
     * configure method for the current orientation. isDrawLeft becomes the isDrawFirst flag there.
     */
    private fun drawDivider(
        adapterPos: Int,
        child: View,
        parent: RecyclerView,
        top: Int,
        bottom: Int,
        canvas: Canvas,
        isDrawLeft: Boolean = false
    ) {
        // 32dp in pixels. It sets how far the last item's line is pulled inward.
        val padding = convertDIPToPixels(context, 32f).toInt()

        if (adapterPos != RecyclerView.NO_POSITION && adapterPos < items.size) {
            // Items with STANDARD or NULL style take their line settings from their own
            // LineAtomModel through the inherited applyLineStyles. Any other style uses the fixed
            // rules in applyListItemStyle.
            if (items[adapterPos].style != ListItemStyle.STANDARD && items[adapterPos].style != ListItemStyle.NULL) {
                applyListItemStyle(items[adapterPos], mDivider!!)
            } else {
                applyLineStyles(items[adapterPos].lineAtomModel, mDivider!!, context)
            }
        }

        // This call must come before the configure methods, because they read mBounds for this
        // child.
        parent.getDecoratedBoundsWithMargins(child, mBounds)
        val itemPosition = parent.getChildLayoutPosition(child)
        if (mOrientation == RecyclerView.VERTICAL) {
            configureHorizontalDivider(
                itemPosition,
                padding,
                child,
                canvas,
                top,
                bottom,
                isDrawLeft,
                parent
            )
        } else {
            configureVerticalDivider(
                itemPosition,
                padding,
                child,
                canvas,
                top,
                bottom,
                isDrawLeft,
                parent
            )
        }
    }

    /**
     * Runs the vertical-list pass. It computes the left and right x limits once and, when clipping
     * to padding, insets them by the parent padding plus 16dp. It then styles and draws each
     * attached child.
     */
    private fun drawHorizontalDivider(canvas: Canvas, parent: RecyclerView) {
        // The matching restore at the end removes the clip, so later drawing on this canvas is not
        // limited to the padded area.
        canvas.save()
        val childCount = parent.childCount
        val left: Int
        val right: Int
        if (parent.clipToPadding) {
            left = parent.paddingStart + convertDIPToPixels(context, 16f).toInt()
            right =
                parent.width - parent.paddingEnd - convertDIPToPixels(context, 16f).toInt()
            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        // These are indexes of attached child views, not adapter positions. The first attached
        // child is skipped when there is a header, and the last when there is a footer, whichever
        // rows they hold after scrolling.
        val offset = if (hasHeader) 1 else 0
        val footerCount = if (hasFooter) childCount - 1 else childCount

        for (i in offset until footerCount) {
            val child: View = parent.getChildAt(i)
            val adapterPos = parent.getChildAdapterPosition(child)
            // Children being removed report NO_POSITION and get neither a background nor a line.
            if (adapterPos != RecyclerView.NO_POSITION) {
                setRoundedCornerBackground(adapterPos, child)
                applyFrequency(
                    adapterPos,
                    child,
                    parent,
                    if (child.paddingStart != 0) (child.paddingStart + left) else left,
                    if (child.paddingEnd != 0) (right - child.paddingEnd) else right,
                    canvas
                )
            }
        }
        canvas.restore()
    }

    /**
     * Runs the horizontal-list pass. It takes the y limits from the parent padding when clipping
     * and goes through every attached child. Header and footer are not skipped here, and section
     * backgrounds are not applied.
     */
    private fun drawVerticalDivider(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val top: Int
        val bottom: Int
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(
                parent.paddingLeft,
                top,
                parent.width - parent.paddingRight,
                bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }

        val childCount = parent.childCount

            for (i in 0 until childCount) {
                val child: View = parent.getChildAt(i)
                val adapterPos = parent.getChildAdapterPosition(child)
                if (adapterPos != RecyclerView.NO_POSITION) {
                    applyFrequency(
                        adapterPos,
                        child,
                        parent,
                        if (child.paddingTop != 0) (child.paddingTop + top) else top,
                        if (child.paddingBottom != 0) (bottom - child.paddingBottom) else bottom,
                        canvas
                    )
                }

            }
        canvas.restore()
    }

    /**
     * Picks a background shape from the uppercased sectionItemStyle of a SectionItemModel and
     * tints it. The itemPosition argument is an adapter position.
     */
    private fun setRoundedCornerBackground(itemPosition: Int, view: View) {
        //Setting item background for SectionItemModel only.
        try {
            // Items that are not SectionItemModel, or have no style, fall to the else branch,
            // which removes the view's background.
            when ((items[itemPosition] as? SectionItemModel)?.sectionItemStyle?.uppercase(
                Locale.ROOT
            )) {
                SectionItemStyle.TOPROUNDED.toString() -> {
                    view.background = ContextCompat.getDrawable(view.context, R.drawable.item_top_rounded)
                }

                SectionItemStyle.SQUARE.toString() -> {
                    view.background = ContextCompat.getDrawable(view.context, R.drawable.item_square)
                }

                SectionItemStyle.BOTTOMROUNDED.toString() -> {
                    view.background = ContextCompat.getDrawable(view.context, R.drawable.item_bottom_rounded)
                }

                SectionItemStyle.ALLROUNDED.toString() -> {
                    view.background = ContextCompat.getDrawable(view.context, R.drawable.item_all_rounded)
                }

                else -> {
                    view.background = null
                }
            }
                // An empty item color defers to listBackgroundColor. A missing color stays null.
                // In both cases getColor returns the primary light background when the reference
                // cannot be resolved.
                val backgroundColorRef: String? = if ((items[itemPosition] as? SectionItemModel)?.commonPropModel?.backgroundColor?.isEmpty() == true) {
                    if (listBackgroundColor?.isEmpty() == true) "" else listBackgroundColor
                } else {
                    (items[itemPosition] as? SectionItemModel)?.commonPropModel?.backgroundColor
                }
                    val backgroundColorInt: Int = getColor(
                        context,
                        backgroundColorRef,
                        ContextCompat.getColor(context,R.color.vds_color_background_primary_light)
                    ).toInt()
                 // With a null background, from the else branch above, no tint is applied.
                 view.background?.setColorFilter(PorterDuffColorFilter(backgroundColorInt, PorterDuff.Mode.SRC_IN))

        } catch (e: Exception) {
            Timber.d("Error in setting rounded corner background")
            val backgroundColorRef = if (listBackgroundColor?.isEmpty() == true) "" else listBackgroundColor
            val backgroundColorInt: Int = getColor(
                context,
                backgroundColorRef,
                ContextCompat.getColor(context,R.color.vds_color_background_primary_light)
            ).toInt()
            view.background?.setColorFilter(PorterDuffColorFilter(backgroundColorInt, PorterDuff.Mode.SRC_IN))
        }

            }



    /**
     * Returns the spacing around one item: left and right from the margin helpers, top and bottom
     * from the divider height, mPadding and the 32dp end gap. It also restyles the shared divider
     * for this item first, so the heights used are this item's own.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapterPos = parent.getChildAdapterPosition(view)

        // With no divider, only the horizontal margins are set and the vertical offsets are zero.
        if (mDivider == null) {
            setLeftAndRightMargins(outRect, 0, 0, adapterPos)
            return
        }

        if (adapterPos != RecyclerView.NO_POSITION && adapterPos >= 0 && adapterPos < items.size) {
            if (items[adapterPos].style != ListItemStyle.STANDARD && items[adapterPos].style != ListItemStyle.NULL) {
                applyListItemStyle(items[adapterPos], mDivider!!)
            } else {
                applyLineStyles(items[adapterPos].lineAtomModel, mDivider!!, context)
            }
        }

        // This check comes after styling. A detached view keeps whatever offsets outRect already
        // held.
        if (adapterPos == RecyclerView.NO_POSITION) {
            return
        }

        if (mOrientation == RecyclerView.VERTICAL) {
            /**
             * A header item gets no top offset. The first item without a header is offset
             * by the divider height on top; other items by the padding. The last item
             * without a footer gets an extra 32dp at the bottom.
             */

            if (adapterPos == 0 && hasHeader) {
                // Example: divider 2px and mPadding 8 give the header a 0 top and 10 bottom, with
                // header margins that default to 0.
                val bottomPadding = mDivider!!.intrinsicHeight
                setLeftAndRightMarginsForHeader(
                    outRect,
                    0,
                    mPadding + bottomPadding,
                    adapterPos
                )
            } else if (adapterPos == 0 && !hasHeader) {
                // A single item that is both first and last gets the 32dp end gap too. Example:
                // density 2, divider 2px, mPadding 0 gives a bottom of 66.
                if (adapterPos == state.itemCount - 1 && !hasFooter) {
                   val topPadding = convertDIPToPixels(context, 32f).toInt()
                    val bottomPadding = mDivider!!.intrinsicHeight + topPadding
                    setLeftAndRightMargins(
                        outRect,
                        mPadding,
                        bottomPadding + mPadding,
                        adapterPos
                    )
                } else {
                    // The first item without a header reserves the divider height on top. That is
                    // where the ALL frequency draws its leading line.
                    val topPadding = mDivider!!.intrinsicHeight
                    setLeftAndRightMargins(
                        outRect,
                        topPadding,
                        mDivider!!.intrinsicHeight + mPadding,
                        adapterPos

                    )
                }
            } else {
                if (adapterPos == state.itemCount - 1 && !hasFooter) {

                    val topPadding = convertDIPToPixels(context, 32f).toInt()
                    val bottomPadding = mDivider!!.intrinsicHeight + topPadding
                    setLeftAndRightMargins(
                        outRect,
                        mPadding,
                        bottomPadding + mPadding,
                        adapterPos
                    )
                } else {
                    setLeftAndRightMargins(
                        outRect,
                        mPadding,
                        mDivider!!.intrinsicHeight + mPadding,
                        adapterPos
                    )
                }

            }
        } else {
            // In horizontal lists, 32dp is added on the left of the first item and on the right of
            // the last. A single item gets both. The divider's intrinsicWidth is added to the
            // right offset.
            if (state.itemCount == 1) {
                outRect.left = mPadding + convertDIPToPixels(context, 32f).toInt()
                outRect.right =
                    mPadding + mDivider!!.intrinsicWidth + convertDIPToPixels(context, 32f).toInt()
            } else if (adapterPos == 0) {
                outRect.left = mPadding + convertDIPToPixels(context, 32f).toInt()
                outRect.right = mPadding + mDivider!!.intrinsicWidth
            } else if (adapterPos == state.itemCount - 1) {
                outRect.left = mPadding
                outRect.right =
                    mPadding + mDivider!!.intrinsicWidth + convertDIPToPixels(context, 32f).toInt()
            } else {
                outRect.left = mPadding
                outRect.right = mPadding + mDivider!!.intrinsicWidth
            }

        }
    }

    /**
     * Nothing is drawn until a layout manager is attached and a divider exists.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || mDivider == null) {
            return
        }
        if (mOrientation == RecyclerView.VERTICAL) {
            drawHorizontalDivider(c, parent)
        } else {
            drawVerticalDivider(c, parent)
        }
    }

    /**
     * Computes the left and right margins for one item in pixels and writes them with the given
     * top and bottom. Header, top notification and footer containers default to 0dp, a carousel to
     * 16dp left and 0dp right, and other molecules to 16dp per side unless useHorizontalMargins
     * supplies model paddings.
     */
    open fun setLeftAndRightMargins(outRect: Rect, top: Int, bottom: Int, adapterPos: Int) {
        try {
            val leftMargin: Int
            val rightMargin: Int

            // An index outside items, including NO_POSITION, throws here and goes to the catch,
            // which uses 16dp on both sides.
            val molecule = items[adapterPos].molecule

            // determining the left and right padding based on whether the molecule is a header, top notification, footer, carousel, or something else
            if (molecule is HeaderMoleculeContainerModel || molecule is FTTopNotificationContainerModel || molecule is FooterMoleculeContainerModel) {
                leftMargin = convertDIPToPixels(context, molecule?.commonPropModel?.leftPadding ?: 0f).toInt()
                rightMargin = convertDIPToPixels(context, molecule?.commonPropModel?.rightPadding ?: 0f).toInt()
            } else if (molecule is CarouselMoleculeModel){
                leftMargin = convertDIPToPixels(context, molecule.commonPropModel?.leftPadding ?: 16f).toInt()
                rightMargin = convertDIPToPixels(context, molecule.commonPropModel?.rightPadding ?: 0f).toInt()
            } else {
                if (adapterPos != RecyclerView.NO_POSITION) {
                    val useHorizontalMargins = items[adapterPos].molecule?.commonPropModel?.useHorizontalMargins == true
                    if (useHorizontalMargins) {
                        leftMargin = convertDIPToPixels(context, molecule?.commonPropModel?.leftPadding ?: 16f).toInt()
                        rightMargin = convertDIPToPixels(context, molecule?.commonPropModel?.rightPadding ?: 16f).toInt()
                    } else {
                        leftMargin = convertDIPToPixels(context, 16f).toInt()
                        rightMargin = convertDIPToPixels(context, 16f).toInt()
                    }
                } else {
                    leftMargin = convertDIPToPixels(context, 16f).toInt()
                    rightMargin = convertDIPToPixels(context, 16f).toInt()
                }
            }

            outRect.set(leftMargin, top, rightMargin, bottom)
        } catch (e: Exception) {
            Timber.d("Error in setLeftAndRightMargins")
            outRect.set(convertDIPToPixels(context, 16f).toInt(), top, convertDIPToPixels(context, 16f).toInt(), bottom)
        }
    }


    /**
     * The header version of the margin rule. Margins come from the model paddings only when
     * useHorizontalMargins is true, and every other case gives 0 rather than 16dp.
     */
    open fun setLeftAndRightMarginsForHeader(outRect: Rect, top: Int, bottom: Int, adapterPos: Int) {
        val leftMargin: Int
        val rightMargin: Int
        if (adapterPos != RecyclerView.NO_POSITION) {
            val useHorizontalMargins = items[adapterPos].molecule?.commonPropModel?.useHorizontalMargins == true
            if (useHorizontalMargins) {
                leftMargin = convertDIPToPixels(context, items[adapterPos].molecule?.commonPropModel?.leftPadding ?: 0f).toInt()
                rightMargin = convertDIPToPixels(context, items[adapterPos].molecule?.commonPropModel?.rightPadding ?: 0f).toInt()
            } else {
                leftMargin = convertDIPToPixels(context, 0f).toInt()
                rightMargin = convertDIPToPixels(context, 0f).toInt()
            }
        } else {
            leftMargin = convertDIPToPixels(context, 0f).toInt()
            rightMargin = convertDIPToPixels(context, 0f).toInt()
        }
        outRect.set(leftMargin, top, rightMargin, bottom)
    }

}
