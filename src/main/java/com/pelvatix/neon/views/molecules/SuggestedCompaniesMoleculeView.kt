/*
 * Shows up to five suggested companies in five fixed child views from its inflated layout, on a
 * rounded background. applyStyle stores the model, trims its company list to five, paints the
 * background, and hands each company's model to the child at the same index. Children past the end
 * of the list are left as they were. companyViews is built in initView, so initView has to run
 * before applyStyle.
 */
package com.pelvatix.neon.views.molecules

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.fintech.atomic.views.molecules.FTBadgeImageWithRoundBGToggleMoleculeView
import com.pelvatix.neon.databinding.SuggestedCompaniesMoleculeBinding
import com.pelvatix.neon.models.molecules.SuggestedCompaniesMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class SuggestedCompaniesMoleculeView : ConstraintLayout,
    StyleApplier<SuggestedCompaniesMoleculeModel> {

    private lateinit var companyViews: List<FTBadgeImageWithRoundBGToggleMoleculeView>
    private lateinit var binding: SuggestedCompaniesMoleculeBinding

    private lateinit var model: SuggestedCompaniesMoleculeModel

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    @SuppressLint("InflateParams")
    private fun initView(context: Context) {
        val binding =
            SuggestedCompaniesMoleculeBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
        this.binding = binding
        // Order matters: companies[0] goes to company1 and companies[4] goes to company5.
        companyViews = binding.run { listOf(company1, company2, company3, company4, company5) }
    }

    fun getRoundedBackground(context: Context, colorStr: String, radius: Float? = null): GradientDrawable {
        val bgColor = Utils.getColor(context, colorStr, Color.LTGRAY)
        return GradientDrawable().apply {
            cornerRadius = Utils.convertDIPToPixels(context, radius ?: 8f)
            // A single empty state set matches every state, so bgColor is used whatever state the
            // view is in.
            color = ColorStateList(arrayOf(intArrayOf()), intArrayOf(bgColor))
        }
    }


    override fun applyStyle(modelParam: SuggestedCompaniesMoleculeModel) {
        this.model = modelParam
        applyCommonStyles(model)

        model.run {
            if (companies!= null && companies!!.size >= 5){
                // Replaces the model's own list with its first five entries, so a list of 7 keeps
                // entries 0 to 4.
                companies = companies!!.subList(0, 5)
            }
            // Assigned after applyCommonStyles, so this drawable replaces any background set
            // there. With no background color it is white, and its radius is 8 before dp
            // conversion.
            background = getRoundedBackground(
                context, commonPropModel.backgroundColor ?: "#ffffff"
            )

            companies?.forEachIndexed { index, it ->
                companyViews[index].applyStyle(it)
            }
        }
    }
}
