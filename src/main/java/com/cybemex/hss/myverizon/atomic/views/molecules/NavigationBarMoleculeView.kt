/*
 * Builds a top app bar on a Material toolbar with a back button, a title, extra left and right
 * buttons, a divider line and a colored background. The title is either plain text or a molecule
 * view built from the model. The constructors inflate the layout and cache its child views;
 * applyStyle then reads the model, fills or hides each part, and rebuilds the button panels and
 * the title container from scratch on every call. The dark or light style sets both the background
 * color and the tint passed down to the title and buttons, and the shape background follows the
 * toolbar's elevation through onAttachedToWindow and setElevation.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.MaterialShapeUtils
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.BaseNavigationButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.NavigationImageButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.NavigationLabelButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NavigationBarMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LineAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.NavigationImageButtonAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.NavigationLabelButtonAtomView

open class NavigationBarMoleculeView : MaterialToolbar, StyleApplier<NavigationBarMoleculeModel> {

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Property initializers run after the superclass constructor but before the constructor
     * bodies, so these null defaults are set before initView assigns the inflated children.
     */
    var toolbar_content: RelativeLayout? = null
    var toolbar_line: LineAtomView? = null
    var toolbar_title: LabelAtomView? = null
    /**
     * Spacing in pixels taken from the view_height_twenty_four_dp dimension; it goes before each
     * button in the left panel and after each button in the right panel.
     */
    private val navBtnMargin: Int =
        resources.getDimension(R.dimen.view_height_twenty_four_dp).toInt()

    var nav_button: NavigationImageButtonAtomView? = null
    var right_button_container: LinearLayout? = null
    var left_button_container: LinearLayout? = null
    var titleViewContainer: LinearLayout? = null

    /**
     * Panel keys passed to addButtonsToPanel; any value other than LEFT_PANEL places the buttons
     * on the right.
     */
    object DirectionConstants {
        const val RIGHT_PANEL = "right"
        const val LEFT_PANEL = "left"
    }

    override fun applyStyle(model: NavigationBarMoleculeModel) {
        this.applyCommonStyles(model)
        (toolbar_content?.parent as MaterialToolbar).setContentInsetsAbsolute(0, 0)
        this.setPadding(0, 0, 0, 0)

        if (!model.hidden) {
            model.line?.let {
                toolbar_line?.applyStyle(it)
            }

            (model.backImageButton?.let {
                nav_button?.applyStyle(it)
            }) ?: run {
                nav_button?.visibility = View.GONE
            }

            // Any style other than dark is treated as light. This branch overwrites the model's
            // background color and tint, so the caller's model is changed. For example, style dark
            // gives a black bar, and the title and the buttons that are not alwaysOriginal are
            // tinted white.
            if (model.style == "dark") {
                model.commonPropModel.backgroundColor = "black"
                model.tintColor = "white"
                toolbar_content?.setBackgroundColor(resources.getColor(R.color.vds_color_palette_black))
            } else {
                model.commonPropModel.backgroundColor = "white"
                model.tintColor = "black"
                toolbar_content?.setBackgroundColor(resources.getColor(R.color.vds_color_palette_white))
            }

            // The background color was set just above, so this always runs and replaces the view's
            // background with an elevation-aware shape drawable.
            model.commonPropModel.backgroundColor?.let {
                initBackground(context, it)
            }

            // The container is cleared first so that calling applyStyle again replaces the custom
            // title view instead of stacking another one.
            titleViewContainer?.removeAllViews()

            // With no title molecule, the plain title label is shown, with the title text in the
            // tint color. Otherwise the label is hidden and the view built for the molecule's name
            // fills the container.
            if (model.titleBaseModel == null) {
                titleViewContainer?.visibility = View.GONE

                toolbar_title?.visibility = View.VISIBLE
                model.title?.let {
                    LabelAtomModel(
                        it,
                        model.tintColor
                    ).let { labelAtomModel ->
                        labelAtomModel.moleculeName = "label"
                        toolbar_title?.applyStyle(labelAtomModel)
                    }
                }

            } else {
                titleViewContainer?.visibility = View.VISIBLE
                toolbar_title?.visibility = View.GONE
                // If no view comes back for the molecule name, the container stays visible but
                // empty.
                ViewHelper.getView(
                    model.titleBaseModel!!.moleculeName,
                    context
                )?.let {
                    titleViewContainer?.addView(it)
                    ViewHelper.applyStyles(it, model.titleBaseModel!!)
                }
            }

            // Both panels are emptied before they are refilled, so repeated styling does not
            // duplicate buttons.
            left_button_container?.removeAllViews()
            model.additionalLeftButtons?.let {
                addButtonsToPanel(it, model.tintColor, DirectionConstants.LEFT_PANEL)
            }
            right_button_container?.removeAllViews()
            model.additionalRightButtons?.let {
                addButtonsToPanel(it, model.tintColor, DirectionConstants.RIGHT_PANEL)
            }

        } else {
            toolbar_content?.visibility = View.GONE
        }
    }

    /**
     * Creates one view per button model, in list order, and appends it to the chosen panel. A
     * button whose image rendering mode is alwaysOriginal (in any letter case) gets a null color,
     * so its own colors show; every other button takes the bar's tint. The color is written back
     * into each button model.
     */
    private fun addButtonsToPanel(
        leftButtonList: List<BaseNavigationButtonAtomModel>,
        tintColor: String?,
        panelDirection: String
    ) {
        leftButtonList.forEach {
            if (it.imageRenderingMode != null && it.imageRenderingMode!!.equals("alwaysOriginal", ignoreCase = true)) {
                it.color = null
            } else {
                it.color = tintColor
            }

            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).let { params ->
                params.gravity = Gravity.CENTER_VERTICAL
                if (panelDirection == DirectionConstants.LEFT_PANEL) {
                    params.setMargins(navBtnMargin, 0, 0, 0)
                    left_button_container?.addView(getButtonViewBasedOnMoleculeModel(it, params))
                } else {
                    params.setMargins(0, 0, navBtnMargin, 0)
                    right_button_container?.addView(getButtonViewBasedOnMoleculeModel(it, params))
                }
            }
        }
    }

    /**
     * Only the name navigationImageButton yields an image button; every other name yields a label
     * button, so that button's model must be a NavigationLabelButtonAtomModel or the cast throws
     * ClassCastException. Each view gets a freshly generated id.
     */
    private fun getButtonViewBasedOnMoleculeModel(
        it: BaseNavigationButtonAtomModel,
        params: ViewGroup.LayoutParams
    ): View {
        return when (it.moleculeName) {
            "navigationImageButton" -> {
                NavigationImageButtonAtomView(context).also { imageButton ->
                    imageButton.layoutParams = params
                    imageButton.id = generateViewId()
                    imageButton.applyStyle(it as NavigationImageButtonAtomModel)
                }
            }
            else -> {
                NavigationLabelButtonAtomView(context).also { labelButton ->
                    labelButton.layoutParams = params
                    labelButton.id = generateViewId()
                    labelButton.applyStyle(it as NavigationLabelButtonAtomModel)
                }
            }
        }
    }

    /**
     * Fills a Material shape drawable with the parsed color, passing palette white as the default.
     * It then enables the elevation overlay and seeds it with the view's current elevation before
     * setting the drawable as the background.
     */
    private fun initBackground(context: Context, bgColor: String) {
        MaterialShapeDrawable().let { materialShapeDrawable ->
            materialShapeDrawable.fillColor = ColorStateList.valueOf(
                Utils.getColor(
                    context,
                    bgColor,
                    ContextCompat.getColor(context, R.color.vds_color_palette_white)
                )!!
            )

            materialShapeDrawable.initializeElevationOverlay(context)
            materialShapeDrawable.elevation = ViewCompat.getElevation(this)

            ViewCompat.setBackground(this, materialShapeDrawable)
        }
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.navigation_bar_molecule_layout, this)
        // Clears the toolbar's own navigation icon; the inflated nav_button is used instead.
        setNavigationIcon(null)
        nav_button = findViewById(R.id.nav_button)
        toolbar_line = findViewById(R.id.toolbar_line)
        toolbar_title = findViewById(R.id.toolbar_title)
        toolbar_content = findViewById(R.id.toolbar_content)
        left_button_container = findViewById(R.id.left_button_container)
        right_button_container = findViewById(R.id.right_button_container)
        titleViewContainer = findViewById(R.id.titleViewContainer)
    }

    /**
     * Lets the shape background account for the elevation of parent views once the bar is attached
     * to a view hierarchy.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MaterialShapeUtils.setParentAbsoluteElevation(this)
    }

    /**
     * Keeps the shape drawable's elevation in step with the view's elevation so the overlay tint
     * stays correct.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setElevation(elevation: Float) {
        super.setElevation(elevation)
        MaterialShapeUtils.setElevation(this, elevation)
    }

}
