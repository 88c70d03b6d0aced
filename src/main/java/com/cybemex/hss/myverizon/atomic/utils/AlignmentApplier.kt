/*
 * Contract for applying a model's alignment to a view. The default alignView turns a
 * CommonPropModel's horizontal and vertical Alignment values into gravity on a LinearLayout
 * container.
 */
package com.cybemex.hss.myverizon.atomic.utils

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.base.CommonPropModel

interface AlignmentApplier<M : BaseModel> {
    fun apply(model: M?, view: View)

    fun alignView(model: CommonPropModel, container: LinearLayout) {

        // FILL skips the setter and keeps the container's current gravity, so the -1 branch below
        // is never passed and only completes the when.
        if (model.horizontalAlignment != Alignment.FILL) {
            container.setHorizontalGravity(when (model.horizontalAlignment) {
                Alignment.LEADING -> Gravity.START
                Alignment.TRAILING -> Gravity.END
                Alignment.CENTER -> Gravity.CENTER_HORIZONTAL
                Alignment.FILL -> -1
            })
        }
        if (model.verticalAlignment != Alignment.FILL) {
            container.setVerticalGravity(when (model.verticalAlignment) {
                // On the vertical axis LEADING means top and TRAILING means bottom, mirroring
                // start and end horizontally.
                Alignment.LEADING -> Gravity.TOP
                Alignment.TRAILING -> Gravity.BOTTOM
                Alignment.CENTER -> Gravity.CENTER_VERTICAL
                Alignment.FILL -> -1
            })
        }
    }
}
