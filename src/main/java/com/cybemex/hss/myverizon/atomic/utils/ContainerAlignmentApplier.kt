/*
 * Sets a LinearLayout's gravity from any model that implements ContainerProtocol. Its horizontal
 * and vertical Alignment values are mapped the same way as in alignView, but read from the model
 * itself rather than from a CommonPropModel.
 */
package com.cybemex.hss.myverizon.atomic.utils

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.base.ContainerProtocol

class ContainerAlignmentApplier : AlignmentApplier<BaseModel> {
    override fun apply(model: BaseModel?, view: View) {
        // A null model, or one that does not implement ContainerProtocol, matches no branch, and a
        // view that is not a LinearLayout is skipped, so in both cases nothing changes.
        when (model) {
            is ContainerProtocol -> {
                (view as? LinearLayout)?.let { linearLayout ->
                    if (model.horizontalAlignment != Alignment.FILL) {
                        // FILL skips this setter and keeps the layout's current gravity, so the -1
                        // branch is never passed.
                        linearLayout.setHorizontalGravity(when (model.horizontalAlignment) {
                            Alignment.LEADING -> Gravity.START
                            Alignment.TRAILING -> Gravity.END
                            Alignment.CENTER -> Gravity.CENTER_HORIZONTAL
                            Alignment.FILL -> -1
                        })
                    }
                    if (model.verticalAlignment != Alignment.FILL) {
                        linearLayout.setVerticalGravity(when (model.verticalAlignment) {
                            // Vertically, LEADING and TRAILING become TOP and BOTTOM, and CENTER
                            // becomes CENTER_VERTICAL.
                            Alignment.LEADING -> Gravity.TOP
                            Alignment.TRAILING -> Gravity.BOTTOM
                            Alignment.CENTER -> Gravity.CENTER_VERTICAL
                            Alignment.FILL -> -1
                        })
                    }
                }
            }
        }
    }
}
