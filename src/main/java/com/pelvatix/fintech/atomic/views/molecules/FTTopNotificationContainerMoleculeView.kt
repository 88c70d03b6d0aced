/*
 * Hosts a top-of-page notification, shown either as a plain notification or as a collapsible
 * accordion notification. applyStyle colours the container from the model's surface string, which
 * getNotificationSurfaceColor maps to a hex colour. It then reads the nested model's moleculeName
 * to pick which child view to style and show, and hides the other. setCloseAction and the
 * hideNotification extension later work on the same binding.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.pelvatix.fintech.atomic.models.molecules.FTCollapseNotificationMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTNotificationMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.mvm.ftatomic.R
import com.pelvatix.mvm.ftatomic.databinding.FtNotificationContainerViewBinding
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class FTTopNotificationContainerMoleculeView : FrameLayout,
    StyleApplier<FTTopNotificationContainerModel> {

    /**
     * Public so that the hideNotification extension in the same package can reach the child views.
     */
    var _binding: FtNotificationContainerViewBinding? = null
    var closeIconView: View? = null

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }


    private fun initView(context: Context) {
        _binding = FtNotificationContainerViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    override fun applyStyle(model: FTTopNotificationContainerModel) {

        _binding?.notificationContainer?.run {
            // getColorOrDefault gets coolGray1 as the fallback resource, together with the mapped
            // surface colour string.
            setBackgroundColor(
                StringAndPathUtils.getColorOrDefault(
                    context,
                    R.color.coolGray1,
                    context,
                    getNotificationSurfaceColor(model.backgrundColor),
                    "getColor(\n              \u2026.coolGray1)\n            )"
                )
            )
        }
        // The label makes the nested applyStyle calls receive the notification model rather than
        // the child view. A null topNotification leaves both child views as they were, and an
        // unknown moleculeName hides both. Each cast throws ClassCastException if the model's
        // class does not match its name.
        model.topNotification?.apply topNotification@{
            if (moleculeName == "ftNotification") {
                _binding?.collapsibleNotification?.visibility = View.GONE
                _binding?.notification?.apply {
                    applyStyle(this@topNotification as FTNotificationMoleculeModel)
                }
                _binding?.notification?.visibility = View.VISIBLE
            } else if (moleculeName == "ftAccordianPageNotification") {
                _binding?.notification?.visibility = View.GONE
                _binding?.collapsibleNotification?.apply {
                    applyStyle(this@topNotification as FTCollapseNotificationMoleculeModel)
                }
                _binding?.collapsibleNotification?.visibility = View.VISIBLE
            } else {
                _binding?.notification?.visibility = View.GONE
                _binding?.collapsibleNotification?.visibility = View.GONE
            }
        }
    }

    /**
     * Maps "dark" in any case to "#000000", and maps "light", null or empty to "#f6f6f6". Any
     * other value, such as "#ff0000", is returned unchanged.
     */
    fun getNotificationSurfaceColor(surface: String?): String {
        var strValModified = surface
        if (surface.equals("dark", ignoreCase = true)) {
            strValModified = "#000000"
        }   else if (surface.equals("light", ignoreCase = true)
            || surface == null || surface.isEmpty()) {
            strValModified = "#f6f6f6"
        }
        return strValModified.toString()
    }

    /**
     * Only the plain notification view gets the listener; the collapsible one is not touched.
     */
    fun setCloseAction(closeAction: OnClickListener) {
        _binding?.notification?.setCloseAction(closeAction)
    }

}
