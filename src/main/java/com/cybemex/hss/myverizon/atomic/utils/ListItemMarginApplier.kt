/*
 * Sets a list item's padding from its style. Both defaults start at 24. NONE sets both to 0 and
 * clears the minimum height, TALLDIVIDER uses 48 and 16, SECTIONFOOTER 24 and 0, and SHORTDIVIDER
 * 32 and 16; other styles keep 24 and 24. These values, plus 16 for each horizontal side, are
 * passed with commonPropModel to the padding getters as defaults.
 */
package com.cybemex.hss.myverizon.atomic.utils

import android.view.View

import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel

class ListItemMarginApplier : MarginApplier<DelegateModel> {
    override fun apply(model: DelegateModel?, view: View) {
        if (model != null) {
            var bottomPadding = 24F
            var topPadding = 24F

            when (model.style) {
                ListItemStyle.NONE -> {
                    topPadding = 0F
                    bottomPadding = 0F
                    // Clearing the minimum height lets a zero-padded item shrink to its content.
                    view.minimumHeight = 0
                }
                ListItemStyle.TALLDIVIDER -> {
                    topPadding = 48F
                    bottomPadding = 16F
                }
                ListItemStyle.SECTIONFOOTER -> {
                    topPadding = 24F
                    bottomPadding = 0F
                }
                ListItemStyle.SHORTDIVIDER -> {
                    topPadding = 32F
                    bottomPadding = 16F
                }
                else -> {}
            }

            // The style-derived values go in as defaults; for example, TALLDIVIDER passes 48F as
            // the top value and 16F as the bottom value.
            verticalTopBottomPadding(
                model.commonPropModel,
                view,
                getTopPadding(view.context, model.commonPropModel, topPadding),
                getBottomPadding(view.context, model.commonPropModel, bottomPadding)
            )

            horizontalPadding(
                model.commonPropModel,
                view,
                getLeftPadding(view.context, model.commonPropModel, 16F),
                getRightPadding(view.context, model.commonPropModel, 16F)
            )
        }
    }
}
