/*
 * Holds the mutable fields of one dashboard card and turns them into display values on demand.
 * Icons, colors and the status chip background are recomputed from the context's resources and
 * theme on every property read, so they follow the current context and are never cached. Status
 * visibility comes from an optional override, and otherwise from whether the status text is empty.
 */
package com.android.mcafee.ui.dashboard.services

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.android.mcafee.ui.framework.R

class ServiceDataModel constructor(
    var serviceCardId: Int,
    var mCardIcon: Int,
    var cardTitle: String,
    var cardDesc: String,
    var cardStatus: String,
    var cardStatusTextColor: Int,
    var cardStatusTextBackgroundColor: Int,
    var mCardSettingIcon: Int,
    var isSettingIconVisible: Boolean,
    var vpnStatus: ServicesViewModel.VPNStatus,
    var context: Context,
    var bandwidthRemaining: Int = 0,
    var sbStatus: ServicesViewModel.SBStatus? = null,
    var isInfoIconVisible: Boolean? = false,
    var mInfoIcon: Int? = null,
    var mCardDisableStatus: Boolean = false
) {
    /**
     * When set, this wins over the text-based rule in cardStatusVisibility.
     */
    var mOverrideCardStatusVisibility: Int? = null

    private fun resolveColor(color: Int): Int {
        return resources.getColor(color, context.theme)
    }

    private val resources: Resources
        get() = context.resources

    /**
     * mCardIcon must be a valid drawable resource ID, or the lookup throws
     * Resources.NotFoundException.
     */
    val cardIcon: Drawable?
        get() = ResourcesCompat.getDrawable(resources, mCardIcon, context.theme)

    val cardSettingIcon: Drawable?
        get() = ResourcesCompat.getDrawable(resources, mCardSettingIcon, context.theme)

    /**
     * Each read builds a new GradientDrawable. The fill and the 2dp stroke use the same color, so
     * the stroke adds size without a visible border.
     */
    val cardStatusBackground: Drawable
        get() {
            val drawable = GradientDrawable()
            drawable.setColor(resolveColor(cardStatusTextBackgroundColor))
            drawable.cornerRadius = resources.getDimension(R.dimen.dimen_2dp)
            drawable.setStroke(
                resources.getDimension(R.dimen.dimen_2dp).toInt(),
                resolveColor(cardStatusTextBackgroundColor)
            )
            return drawable
        }

    /**
     * For example, with no override and cardStatus "", the result is GONE. With the override set
     * to VISIBLE, it is VISIBLE even for empty text.
     */
    val cardStatusVisibility: Int
        get() {
            val overrideValue = mOverrideCardStatusVisibility
            return if (overrideValue != null) {
                overrideValue
            } else if (cardStatus.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

    /**
     * Returns null when no info icon ID is set, instead of doing a resource lookup.
     */
    val infoIcon: Drawable?
        get() {
            val icon = mInfoIcon
            return if (icon != null) {
                ResourcesCompat.getDrawable(resources, icon.toInt(), context.theme)
            } else {
                null
            }
        }
    /**
     * Resolves the stored color resource ID against the current theme on every read.
     */
    val TAGTextColor: Int
        get() {
            return resolveColor(cardStatusTextColor)
        }
}
