/*
 * Supplies one tile view per model for a grid adapter, building each view with `ViewHelper`. It
 * ignores `convertView` and reuses views only through `viewMap`. That cache holds views for
 * `GridItemModel` entries that have a `fieldKey` and is kept for the adapter's lifetime. A newly
 * built tile gets its styles applied and a fixed height based on `gridModel.rowHeight` and the
 * device font scale.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.pelvatix.fintech.atomic.models.molecules.GridItemModel
import com.pelvatix.fintech.atomic.models.molecules.TileGridMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.ViewHelper

class TileGridAdapter(
    val context: Context,
    var data: List<BaseModel>,
    var gridModel: TileGridMoleculeModel
) :
    BaseAdapter() {
    private val viewMap: HashMap<String, View> = HashMap()
    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Only a `GridItemModel` with a non-null `fieldKey` can hit the cache. Every other model
        // gets a new view on each call.
        var tileView = when (data[position]) {
            is GridItemModel -> (data[position] as GridItemModel).fieldKey?.let { viewMap[it] }
            else -> null
        }
        // Styles and layout params are applied only when a view is first built, so a cached view
        // keeps the ones it was given then.
        if (tileView == null) {
            tileView = ViewHelper.getView(data[position].moleculeName, context)
            if (tileView != null) {
                ViewHelper.applyStyles(tileView, data[position])
                val tileParam =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                // The height is `rowHeight` converted from dip to pixels, then multiplied by the
                // factor from `getFontScaleUse`. For example, 100 px times a factor of 1.3 gives
                // 130 after truncation to Int.
                tileParam.height = (Utils.convertDIPToPixels(
                    tileView.context,
                    gridModel.rowHeight
                ) *
                        TileGridView.getFontScaleUse(
                            tileView.resources.configuration.fontScale,
                            tileView.resources
                        )).toInt()
                tileView.layoutParams = tileParam
            }
        }
        // When `ViewHelper` cannot build a view, an empty View is returned so the result is never
        // null. That blank view is also cached under the `fieldKey`.
        if (tileView == null) {
            tileView = View(context)
        }
        // Models sharing one `fieldKey` share one cached view, so later positions reuse the view
        // built for the first one.
        when (data[position]) {
            is GridItemModel -> (data[position] as GridItemModel).fieldKey?.let {
                viewMap[it] =
                    tileView
            }
            else -> {}
        }
        tileView!!.accessibilityDelegate =
            CustomAccessibilityDelegate()
        return tileView
    }

}
