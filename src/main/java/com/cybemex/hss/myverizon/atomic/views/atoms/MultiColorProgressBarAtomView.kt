/*
 * Draws a horizontal bar split into colored segments, one per progressList entry. Each segment's
 * width is a percentage of the view width left after one-dip white dividers between segments are
 * taken out. applyStyle stores the model, creates the Paint and RectF, and sets the layout height
 * from thickness. onDraw draws nothing of its own until then, because all its work is inside the
 * modelColor check. Segments are placed left to right by advancing prevX, and the rest of the
 * width is filled with the model's background color; with roundedCorners, the first segment and
 * that remainder get curved outer corners.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.MultiColorProgressBarAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

open class MultiColorProgressBarAtomView @JvmOverloads constructor(
   context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), StyleApplier<MultiColorProgressBarAtomModel> {

   private var progressPaint: Paint? = null
   /**
    * Starts at 10 dip converted to pixels. applyStyle replaces it from thickness and copies it
    * into layoutParams.height.
    */
   var progressBarHeight: Float = Utils.convertDIPToPixels(context, DEFAULT_HEIGHT)
   private var progressRect: RectF? = null
   private var modelColor: MultiColorProgressBarAtomModel? = null

   override fun applyStyle(modelColor: MultiColorProgressBarAtomModel) {

      applyCommonStyles(modelColor)

      progressPaint = Paint()
      progressRect = RectF()
      this.modelColor = modelColor
      modelColor.thickness?.let { thickness ->
         progressBarHeight = Utils.convertDIPToPixels(context, thickness.toInt())
      }
      // Missing layout params are created with match-parent width so that the height can then be
      // forced to the bar height.
      if (layoutParams == null)
         layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
         )

      layoutParams?.let {
         it.height = progressBarHeight.toInt()
      }
      invalidate()
   }

   /**
    * Builds an outline with square right corners and left corners curved by quadratic curves of
    * the given radius. It is used for the first segment when roundedCorners is set.
    */
   private fun drawLeftRoundRect(
      left: Float, top: Float, right: Float, bottom: Float, canvas: Canvas?,
      radius: Float
   ) {
      val path = Path()

      path.moveTo(left + radius, top)
      path.lineTo(right, top)
      path.lineTo(right, bottom)
      path.lineTo(left + radius, bottom)
      path.quadTo(left, bottom, left, bottom - radius)
      path.lineTo(left, top + radius)
      path.quadTo(left, top, left + radius, top)

      if (canvas != null) {
         canvas?.drawPath(path, progressPaint!!)
      }
   }

   /**
    * Mirror of drawLeftRoundRect: square left corners and curved right corners. It is used for the
    * unfilled remainder.
    */
   private fun drawRightRoundRect(
      left: Float, top: Float, right: Float, bottom: Float, canvas: Canvas?,
      radius: Float
   ) {
      val path = Path()

      path.moveTo(right - radius, top)
      path.lineTo(left, top)
      path.lineTo(left, bottom)
      path.lineTo(right - radius, bottom)
      path.quadTo(right, bottom, right, bottom - radius)
      path.lineTo(right, top + radius)
      path.quadTo(right, top, right - radius, top)

      if (canvas != null) {
         canvas?.drawPath(path, progressPaint!!)
      }
   }

   override fun onDraw(canvas: Canvas) {

      val viewWidth = width.toFloat()
      modelColor?.let {

         it.progressList?.let {
            if (it.isNotEmpty()) {
               // Counts one divider for each segment whose percent is at least 0.1, then removes
               // one, since dividers sit only between drawn segments. For example, three such
               // segments on a 300 px view with 1 px dividers leave a layoutWidth of 298.
               val divider = Utils.convertDIPToPixels(context, 1.0f)
               var totalOfDivider = 0.0f
               (0..(it.size - 1)).forEach { i ->
                  if (it[i].percent != null &&
                     it[i].percent!!.toFloat() >= 0.1) {
                     totalOfDivider += divider
                  }
               }
               totalOfDivider -= divider
               val layoutWidth = viewWidth - totalOfDivider
               var prevX = 0.0f
               (0..(it.size - 1)).forEach { i ->
                  var newX = 0.0f
                  it[i].percent?.let {
                     // A segment's width is its percent of layoutWidth over MAX_PROGRESS; for
                     // example, 25 percent of 298 px gives 74.5 px.
                     newX = (it.toFloat() * layoutWidth) / MAX_PROGRESS
                     // Segments below 0.1 percent are not drawn at all
                     if (it.toFloat() < 0.1) {
                        return@forEach
                     }
                  }
                  // A white divider goes before every segment except the first and those with a
                  // null percent, where newX stays 0. prevX then moves past the divider.
                  if(i !=0 && newX != 0.0f) {
                     val dividerX = prevX + Utils.convertDIPToPixels(context, 1.0f)
                     progressPaint?.color =
                        ContextCompat.getColor(
                           context,
                           R.color.vds_color_palette_white
                        )
                     progressRect?.set(
                        prevX,
                        0.0f,
                        dividerX,
                        progressBarHeight
                     )
                     canvas?.drawRect(progressRect!!, progressPaint!!)
                     prevX = dividerX
                  }

                  // Segment color comes from getColorOrDefault, given the entry's color and the
                  // gray85 resource.
                  progressPaint?.let { paint->
                     paint.color = StringAndPathUtils.getColorOrDefault(
                        context,
                        R.color.vds_color_palette_gray85,
                        context,
                        it[i].color,
                        "getColor(context,list[i]\u2026ds_color_palette_gray85))"
                     )
                  }
                  val right = prevX + newX

                  // With roundedCorners the first segment is drawn from x 0 with curved left
                  // corners. Otherwise each segment is a plain rectangle from prevX to right.
                  if (i == 0 && modelColor!!.roundedCorners) {
                     drawLeftRoundRect(0.0f, 0.0f, right, progressBarHeight, canvas,
                        Utils.convertDIPToPixels(context, CORNER_RADIUS))
                  } else {
                     progressRect?.set(
                        prevX,
                        0.0f,
                        right,
                        progressBarHeight
                     )
                     canvas?.drawRect(progressRect!!, progressPaint!!)
                  }
                  prevX = right
               }
               progressPaint?.let { paint->
                  paint.color =
                     StringAndPathUtils.getColorOrDefault(
                        context,
                        R.color.vds_color_palette_gray85,
                        context,
                        modelColor?.commonPropModel?.backgroundColor,
                        "getColor(context,modelCo\u2026ds_color_palette_gray85))"
                     )
               }
               // layoutWidth + totalOfDivider equals viewWidth, so rest is the unfilled width. For
               // example, segments totaling 60 percent of 298 px plus 2 px of dividers leave 300 -
               // 180.8 = 119.2 px.
               val rest = layoutWidth + totalOfDivider - prevX

               // Both branches need rest > 0, so a bar whose percents add up to 100 draws no
               // remainder. The early return and the fall-through both end in super.onDraw.
               if (rest > 0.0f  && !modelColor!!.roundedCorners) {
                  progressRect?.set(
                     prevX,
                     0.0f,
                     layoutWidth + totalOfDivider,
                     progressBarHeight
                  )
                  canvas?.drawRect(progressRect!!, progressPaint!!)
                  super.onDraw(canvas)
                  return
               } else if (rest > 0.0f  && modelColor!!.roundedCorners) {
                  drawRightRoundRect(prevX, 0.0f, layoutWidth + totalOfDivider, progressBarHeight, canvas,
                     Utils.convertDIPToPixels(context, CORNER_RADIUS))
               }
            }
         }
      }

      super.onDraw(canvas)
   }

   companion object {
      /**
       * Percents are on a 0 to 100 scale; height and corner radius are in dip.
       */
      private const val MAX_PROGRESS = 100
      private const val DEFAULT_HEIGHT = 10.0f
      private const val CORNER_RADIUS = 5.0f
   }
}
