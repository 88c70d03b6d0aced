/*
 * Draws a row of stars for a percentage rating. When the model has a non-empty star list,
 * applyStyle rebuilds starBar with one StarAtomView per list entry. addStars turns the percentage
 * into a count of filled stars and spends it left to right, so each star comes out full, partly
 * filled or empty. Each star gets the molecule's size, and where it still has the default fill,
 * border or background, the molecule's color for that property. starBar is found by initView,
 * which every constructor calls.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.StarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.StarsMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.StarAtomView

open class StarsMoleculeView : LinearLayout, StyleApplier<StarsMoleculeModel> {

    constructor(context: Context) : super(context) { initView(context) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initView(context) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Values a star is taken to have left unset; only stars matching them receive the molecule's
     * colors. The fill and border checks are case sensitive, while the background check ignores
     * case.
     */
    private var starDefaultBorderColor = "#000000"
    private var starDefaultFillColor = "#000000"
    private var starDefaultBackgroundColor = "transparent"
    /**
     * Passed to Utils.getColor as the fallback when painting a star's background.
     */
    private var defaultBackgroundColor = ContextCompat.getColor(context, R.color.transparent)

    var starBar: LinearLayout? = null

    override fun applyStyle(model: StarsMoleculeModel) {
        applyCommonStyles(this, model)

        // A null or empty list leaves starBar untouched, including any stars from an earlier call.
        model.starsList?.let { if(it.isNotEmpty()) addStars(model.percent, model.starsList!!, model.size, model.fillColor, model.borderColor, model.starBackgroundColor)}
    }

    private fun addStars(
        ratingPercentage: Float,
        starsList: List<StarAtomModel>,
        ratingBarStarSize: Float,
        ratingBarStarFillColor: String,
        ratingBarStarBorderColor: String,
        ratingBarStarBgColor: String
    ) {
        // Removing earlier stars makes repeated applyStyle calls replace the row instead of
        // appending to it.
        starBar?.removeAllViews() // clear any previous added view.

        // Counted against the list size, so the rating scales to however many stars the model
        // lists.
        val filledStars: Float = getNoOfFilledStars(ratingPercentage, starsList.size) // 3.5/5 stars
        var remainingPercentage: Float = filledStars

        for (i in starsList.indices) {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            var fillPercentage = 0f

            // Worked example: 70 percent of 5 stars gives 3.5. Stars one to three each take a
            // whole unit and are 100, the fourth takes the remaining 0.5 and is 50, and the fifth
            // is 0. Above 100 percent the surplus is never shown, because each star caps at 100.
            if (remainingPercentage >= 1) {
                remainingPercentage--
                fillPercentage = 100f
            } else if (remainingPercentage < 1) {
                fillPercentage = 100 * remainingPercentage
                remainingPercentage = 0f
            }

            // apply mutates the list's StarAtomModel in place, so the molecule's model keeps the
            // size, fill percentage and replaced colors after this call.
            val model = starsList[i].apply {
                size = ratingBarStarSize
                percent = fillPercentage
                // Only a star whose background equals the default adopts the molecule's star
                // background color.
                if (commonPropModel.backgroundColor.equals(starDefaultBackgroundColor, ignoreCase = true)) {
                    commonPropModel.backgroundColor = ratingBarStarBgColor
                }
                if (fillColor.equals(starDefaultFillColor)) {
                    fillColor = ratingBarStarFillColor
                }
                if (borderColor.equals(starDefaultBorderColor)) {
                    borderColor = ratingBarStarBorderColor
                }
            }


            // getStar always returns a view, so each list entry adds exactly one star.
            getStar(model, params)?.let { starBar?.addView(it) }
        }
    }

    /**
     * Zero stars give 0. The result is not clamped, so percentages outside 0 to 100 yield a count
     * below 0 or above starCount.
     */
    private fun getNoOfFilledStars(percentage: Float, starCount: Int): Float {
        // e.g. 70 percent of 5 stars gives 3.5f
        return percentage * starCount / 100f
    }

    private fun getStar(starAtomModel: StarAtomModel, params: LinearLayout.LayoutParams): View {
        val starAtomView = StarAtomView(context)
        // setMargins takes pixels, leaving a 3 px gap to the right of every star, the last one
        // included.
        params.setMargins(0, 0, 3, 0)
        starAtomView.layoutParams = params
        starAtomView.applyStyle(starAtomModel)
        // Paints the star's inner parent with the star's background color after applyStyle,
        // falling back to defaultBackgroundColor.
        starAtomView.linearLayoutParent?.setBackgroundColor(Utils.getColor(starAtomView.context, starAtomModel.commonPropModel?.backgroundColor, defaultBackgroundColor))
        return starAtomView
    }

    private fun initView(context: Context) {
        // inflate attaches the layout to this view and returns this view, so findViewById searches
        // the inflated children.
        inflate(context, R.layout.stars_molecule_layout, this).apply {
            starBar = findViewById(R.id.starBar)
        }
    }
}
