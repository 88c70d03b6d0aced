/*
 * Renders a badge either as a number or as an empty colored dot, driven by an
 * FTBadgeIndicatorModel. applyStyle stores the model, applies shared styling, registers for live
 * data, then calls setBadges. setBadges picks the numbered or simple branch and then always
 * rebuilds the rounded background. When the live data source reports a value,
 * onLiveDataSourceValueChanged overwrites model.number and reruns setBadges. Every color and shape
 * helper reads the lateinit model, so none may run before applyStyle.
 */
package com.pelvatix.fintech.atomic.badgeindicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.fintech.atomic.views.LiveDataSourceListener
import com.pelvatix.fintech.atomic.views.setupLiveDataObserver
import com.pelvatix.mvm.ftatomic.databinding.BadgeIndicatorBinding
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.vds.utils.VdsSurfaceUtils

class FTBadgeIndicatorView : ConstraintLayout, StyleApplier<FTBadgeIndicatorModel>,
    LiveDataSourceListener {

    override fun applyStyle(model: FTBadgeIndicatorModel) {
        // The model must be assigned first, because applyCommonStyles, liveDataSourceName and
        // setBadges all read it, and the lateinit field throws if it is read earlier.
        this.model = model

        applyCommonStyles(model)

        setupLiveDataObserver()

        setBadges()
    }

    private lateinit var model: FTBadgeIndicatorModel
    override var liveDataObserverAdded = false
    lateinit var binding: BadgeIndicatorBinding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * A fill color containing "#" goes to Utils.getColor with the VDS background color as its
     * third argument; a null fill color or any other value uses the VDS background color directly.
     */
    private fun getBadgeBackgroundColor(): Int {
        return if (model.fillColor != null) {
            if (model.fillColor?.contains("#") == true) {
                Utils.getColor(
                    context,
                    model.fillColor,
                    resources.getColor(getVdsBadgeColors().first)
                )
            } else {
                resources.getColor(
                    getVdsBadgeColors().first
                )
            }
        } else {
            resources.getColor(
                getVdsBadgeColors().first
            )
        }
    }

    /**
     * Same rule as the background color, but based on textColor and the second VDS color.
     */
    private fun getBadgeTextColor(): Int {
        return if (model.textColor != null) {
            if (model.textColor?.contains("#") == true) {
                Utils.getColor(
                    context,
                    model.textColor,
                    resources.getColor(getVdsBadgeColors().second)
                )
            } else {
                resources.getColor(
                    getVdsBadgeColors().second
                )
            }
        } else {
            resources.getColor(
                getVdsBadgeColors().second
            )
        }
    }

    /**
     * The first color of the pair is used as the background resource and the second as the text
     * resource; a missing surface defaults to "light" and a missing fill to "orange".
     */
    private fun getVdsBadgeColors(): Pair<Int, Int> {
        return VdsSurfaceUtils.getBadgeColor(
            model.surface ?: "light",
            model.fillColor ?: "orange"
        )
    }

    /**
     * Inflates with attachToRoot true, so the badge layout becomes this view's child; every
     * constructor calls this, so binding is set before applyStyle can run.
     */
    private fun initView(context: Context) {
        binding =
            BadgeIndicatorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setBadgeCountBag() {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE

        // The radius is half the font size in dp, minus 2 dp for numbers of two or more
        // characters: with the default size of 17, "7" gets 8.5 dp and "12" gets 6.5 dp.
        when {
            model.number != null -> {
                val fontsize = model.size ?: 17f
                if (model.number.orEmpty().length > 1) {
                    shape.cornerRadius =
                        Utils.convertDIPToPixels(
                            context,
                            (fontsize / 2) - 2
                        ).toFloat()
                } else {
                    shape.cornerRadius =
                        Utils.convertDIPToPixels(context, fontsize / 2).toFloat()
                }

            }
            else -> shape.cornerRadius =
                Utils.convertDIPToPixels(context, (model.size ?: 17f) / 2).toFloat()
        }

        shape.setColor(getBadgeBackgroundColor())
        binding.badgeCount.background = shape
//        Must need this call to make view to be a square so that Drawable to look present properly
        binding.badgeCount.post {
            val mParams = binding.badgeCount.layoutParams
            mParams.width = maxOf((binding.badgeCount.height), (binding.badgeCount.width))
            binding.badgeCount.layoutParams = mParams
        }
    }


    private fun setBadges() {
        when (model.type) {
            "numbered" -> setNumberedBadge()
            else -> setSimpleBadge()
        }
        // Runs for both branches, even when the numbered badge has just been hidden.
        setBadgeCountBag()
    }

    private fun setNumberedBadge() {

        // Hides the count for null, empty, "0" or "null", with the last two compared ignoring
        // case.
        if (!model.number.isNullOrEmpty() && !model.number.equals(
                "0",
                true
            ) && !model.number.equals(
                "null",
                true
            )
        ) {
            binding.badgeCount.visibility = View.VISIBLE
            binding.badgeCount.text = model.number
            binding.badgeCount.setTextColor(getBadgeTextColor())
        } else {
            binding.badgeCount.visibility = View.GONE
        }
    }

    private fun setSimpleBadge() {
        // Shown with no text, so only the colored background appears, as a dot.
        binding.badgeCount.visibility = View.VISIBLE
        binding.badgeCount.text = ""

    }

    override val liveDataSourceName: String?
        get() = model.liveDataSource

    override fun onLiveDataSourceValueChanged(value: Any) {
        // Any value is stored through toString, so 3 becomes "3"; setBadges then reapplies
        // visibility, text and shape.
        model.number = value.toString()
        setBadges()
    }
}
