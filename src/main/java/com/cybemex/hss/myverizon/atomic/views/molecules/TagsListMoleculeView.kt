package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.TagMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TagsListMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class TagsListMoleculeView : LinearLayout, StyleApplier<TagsListMoleculeModel> {


    constructor(context: Context?) : super(context) { initView() }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) { initView() }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initView() }


    private fun initView() {

    }


    //Applies style to the view based on the provided model.
    override fun applyStyle(model: TagsListMoleculeModel) {
        this.applyCommonStyles(model)

        val tags: List<TagMoleculeModel>? = model.tags

        tags?.also {
            // A null or empty list leaves existing children in place, since removeAllViews runs
            // only inside addViews.
            if (it.isNotEmpty()) addViews(it)
        }

    }


    /*
    This private function takes a list of TagMoleculeModel objects as input and adds corresponding views to the view group.
    It removes all existing views and then adds each view from the tags list.
    It uses a FlexboxLayout and iterates through the tags list to add each view to the layout.
    The views are created by instantiating TagMoleculeView objects and applying styles from the corresponding TagMoleculeModel.
    Finally, the FlexboxLayout is added to the view group.
    */
    private fun addViews(tags : List<TagMoleculeModel>) {

        // Clears earlier tags so repeated applyStyle calls never stack a second flexbox.
        removeAllViews()

        // Read but never applied; spacing between tags comes from the divider drawable instead.
        val dimen = resources.getDimension(R.dimen.view_margin_six_dp)

        val flexboxLayoutParam = FlexboxLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Lets the flexbox take any free space within its parent.
        flexboxLayoutParam.flexGrow = 1f

        val flexboxLayout = FlexboxLayout(context)
        flexboxLayout.apply {
            flexDirection = FlexDirection.ROW
            // Tags flow left to right and wrap onto new lines; SHOW_DIVIDER_MIDDLE puts the
            // divider only between tags, not before the first or after the last.
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
            layoutParams = flexboxLayoutParam
            setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
            setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.flexdivider))
        }

        for (tag in tags.indices) {
            val param = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )

            // A fresh TagMoleculeView per model, sized to its own content so several fit on one
            // row.
            val view = TagMoleculeView(context)
            view.layoutParams = param
            view.applyStyle(tags[tag])
            flexboxLayout.addView(view)
        }
        addView(flexboxLayout)
    }


}
