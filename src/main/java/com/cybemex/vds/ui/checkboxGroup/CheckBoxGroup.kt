package com.cybemex.vds.ui.checkboxGroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cybemex.vds.R
import com.cybemex.vds.model.checkbox.CheckBoxModel
import com.cybemex.vds.ui.checkbox.CheckBoxWithLabelsView
import com.cybemex.vds.utils.LogUtils

/**
 * Class for CheckBoxGroup Component
 */
class CheckBoxGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(
    context, attrs, defStyleAttr
) {
    private var surface: String = "light"
    /**
     * Holds the models passed to addCbData; clearError and setError read errorText from it by the
     * same position as the child view.
     */
    var data: List<CheckBoxModel> = mutableListOf()

    init {
        parseAttribute(context, attrs)
    }

    /**
     * Function to add checkbox data to the CheckboxGroup.
     *
     * @param items The list of checkbox data.
     * @param action Invoked with the position and view when a checkbox's check state changes.
     */
    fun addCbData(items: List<CheckBoxModel>, action: (position: Int, view: CheckBoxWithLabelsView) -> Unit) {
        // Must be set before the views are built, so that later position lookups into data line up
        // with the children added below.
        data = items
        // Views from any earlier call are dropped, so each call rebuilds the group from the given
        // list alone; an empty list leaves the group empty.
        removeAllViews()
        for (i in items.indices) {
            val withLabelsView = CheckBoxWithLabelsView(context)
            // A freshly built view may have no layout params yet, and the cast below needs a
            // MarginLayoutParams to set the margin.
            if (withLabelsView.layoutParams == null) {
                withLabelsView.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                )
            }
            val params = withLabelsView.layoutParams as ViewGroup.MarginLayoutParams
            // Every item but the last gets the bottom spacing, so no spacing trails the last
            // checkbox; a single item gets none.
            if (i < items.size - 1) {
                params.bottomMargin =
                    resources.getDimension(R.dimen.vds_space_6X).toInt()
            }
            withLabelsView.setViewWithLabelAndMessage(
                surface,
                items[i].label,
                items[i].message,"",
                false,
                items[i].disabled,
            )
            // The position stored here is the one passed back to action, matching the index in
            // items and in data.
            withLabelsView.setPosition(i)
            withLabelsView.setOnCheckedChangeListener(object : OnCheckChangeCallback {
                override fun processOnCheckClicked(position: Int, view: View) {
                    action(position, view as CheckBoxWithLabelsView)
                }
            })
            addView(withLabelsView)
        }
    }

    /**
     * Function to remove the error state for a checkbox at the specified position.
     *
     * @param position The position of the checkbox item.
     */
    fun clearError(position: Int) {
        // This only guards an empty group; a position outside 0 until childCount still fails at
        // getChildAt or data[position].
        if (childCount > 0) {
            val withLabelsView = getChildAt(position) as CheckBoxWithLabelsView
            withLabelsView.setVdsError(false, data[position].errorText, withLabelsView)
            withLabelsView.setCbStyle()
        }
    }

    /**
     * Parses attributes from the attribute set.
     *
     * Retrieves the surface attribute from the attribute set and sets the orientation of the layout and its layout parameters.
     *
     * @param context The context in which the function is called.
     * @param attrs The attribute set containing the checkbox group attributes.
     */
    fun parseAttribute(context: Context, attrs: AttributeSet?) {

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CheckBoxGroup)
        try {
            val mSurface: String? = typedArray.getString(R.styleable.CheckBoxGroup_surface)
            // Keeps the "light" default when the attribute is absent.
            surface = mSurface ?: surface
            orientation = VERTICAL
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            )
        } catch (e: Exception) {
            LogUtils("CheckboxGroup Exception", e.message).e()
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Function to set the background surface.
     *
     * @param surface The surface attribute.
     */
    fun setBackgroundSurface(surface: String) {
        this.surface = surface
        // Any value other than "light" gives a black background, not only "dark".
        setBackgroundResource(if (surface == "light") R.color.white else R.color.black)
    }

    /**
     * Function to set the disabled state for a checkbox at the specified position.
     *
     * @param position The position of the checkbox item.
     * @param disabled The disabled state of the checkbox item.
     */
    fun setDisabled(position: Int, disabled: Boolean) {
        // Only guards an empty group; an out-of-range position is not checked.
        if (childCount > 0) {
            val withLabelsView = getChildAt(position) as CheckBoxWithLabelsView
            withLabelsView.setVdsDisabled(disabled, withLabelsView)
        }
    }

    /**
     * Function to set the error state for a checkbox at the specified position.
     *
     * @param position The position of the checkbox item.
     */
    fun setError(position: Int) {
        if (childCount > 0) {
            val withLabelsView = getChildAt(position) as CheckBoxWithLabelsView
            withLabelsView.setVdsError(true, data[position].errorText, withLabelsView)
            withLabelsView.setCbStyle()
        }
    }

    /**
     * Function to set the surface for a checkbox at the specified position.
     *
     * @param position The position of the checkbox item.
     * @param surface The surface attribute.
     */
    fun setSurface(position: Int, surface: String) {
        // This only changes the surface of the one child; the group's own surface field is left as
        // it was.
        if (childCount > 0) {
            val withLabelsView = getChildAt(position) as CheckBoxWithLabelsView
            withLabelsView.setVdsSurface(surface, withLabelsView)
            withLabelsView.setCbStyle()
        }
    }
}
