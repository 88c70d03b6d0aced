/*
 * Binds each carousel item of a RecyclerView, adding carousel sizing and styling on top of the
 * binding that AtomicDelegateAdapter already does. Both bind entry points run the base bind and
 * then updateViewHolder. That method reads the shared CarouselMoleculeModel to set the item's
 * height, its width as a percentage of layoutWidth, and its alpha. It then gives the item a
 * rounded, colored background and a click handler that publishes the item's action. When execute
 * selects an item, it writes the position back into model.selectedIndex, so the model keeps
 * carousel state between binds.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.BgImageContainerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselItemModel
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BgImageContainerMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomViewUtil
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * layoutWidth is the pixel width that itemWidthPercent is applied to.
 */
open class CarouselMoleculeDelegateAdapter(
    context: Context, items: MutableList<DelegateModel>,
    isList: Boolean = false,
    action: (() -> Unit)?,
    atomicFormValidator: AtomicFormValidator?,
    clickListener: View.OnClickListener?,
    var model: CarouselMoleculeModel?, var layoutWidth: Int
) : AtomicDelegateAdapter(
    context,
    items,
    isList,
    action,
    atomicFormValidator,
    clickListener
) {

    /**
     * -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so an item whose model has no height fills
     * its parent; the value is recomputed on every bind.
     */
    var layoutHeight: Int = -1

    // Delegates to the base action and remembers the selected index on the carousel model
    override var execute: (UpdateAdapterListUtil.AdapterAction, Int, Int) -> Unit =
        { adapterAction, position, oldListItemsSize ->
            super.execute(
                adapterAction,
                position,
                oldListItemsSize
            )
            model?.selectedIndex = position
        }

    private var padding: Int

    init {
        padding = Utils.convertDIPToPixels(context, 16f).toInt()
    }

    companion object {
        private const val MULTIPLIER = 20
        private const val SMALL_MULTIPLIER = 10
        private const val MAX_SCALE = 100
    }

    /**
     * Full binds and payload binds both reapply the carousel layout, so partial updates keep the
     * item's size, alpha and background.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        updateViewHolder(holder, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        updateViewHolder(holder, position)
    }

    private fun updateViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        // The model height is in dp and is converted to pixels; a null model or null height gives
        // -1, which means match parent.
        layoutHeight = model?.height?.toInt()?.let { Utils.convertDIPToPixels(context,it).toInt() } ?: -1
        holder.itemView.layoutParams?.height = layoutHeight

        model?.let { model ->

            model.molecules?.let { molecules ->

                model.itemWidthPercent?.toInt()?.let { percent ->
                    if (percent < 100) {
                        // Multiplying before dividing keeps integer precision: layoutWidth 1000
                        // with percent 80 gives 800 px. A percent of 100 or more leaves the width
                        // set by the base bind.
                        holder.itemView.layoutParams.width = layoutWidth * percent / 100
                        // Background-image items also size their image view to the same box and
                        // reload the image.
                        if(holder is BgImageContainerMoleculeAdapterDelegate.BgImageContainerMoleculeViewHolder) {
                            holder.moleculeView.imageView?.let { imageView ->
                                imageView.layoutParams?.width = layoutWidth * percent / 100
                                imageView.layoutParams?.height = layoutHeight
                                // Guards the get below, because molecules can hold fewer entries
                                // than the adapter's items.
                                if ((this.model?.molecules?.size ?: 0) > position) {
                                    val model = this.model?.molecules?.get(position)?.molecule as? BgImageContainerMoleculeModel
                                    // The image model is changed before the load, so the deferred
                                    // load draws with no fixed width, stretched to fill, and with
                                    // the item's corner radius; the load runs 200 ms later on the
                                    // main thread.
                                    model?.image?.apply {
                                        this.width = null
                                        this.contentMode = "scaleToFill"
                                        this.cornerRadius = (items?.get(position) as? CarouselItemModel)?.cornerRadius
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            ImageAtomViewUtil().loadImage(imageView, this)
                                        }, 200)
                                    }
                                }
                            }
                        }
                    }
                }

                val layout = holder.itemView as LinearLayout

                if (model.border == true) {
                    layout.background =
                        ContextCompat.getDrawable(
                            layout.context,
                            R.drawable.grey_rectangle
                        )
                }

                // Only the current item is fully opaque. With loop set, the current item sits one
                // position later, so index 2 matches position 3; without loop, index 2 matches
                // position 2. Other items are dimmed to 0.3 only when they are CarouselItemModel
                // instances with peakingUI set.
                if ((model.loop && model.index + 1 == position) || (!model.loop && model.index == position)) {
                    holder.itemView.alpha = 1.0f
                } else {
                    if (items != null && items!![position] is CarouselItemModel) {
                        if ((items!![position] as CarouselItemModel).peakingUI) {
                            holder.itemView.alpha = .3f
                        } else {
                            holder.itemView.alpha = 1.0f
                        }
                    } else {
                        holder.itemView.alpha = 1.0f
                    }
                }

            }

        }

        // Every bind builds the item background from bg_carousel_radius, using the item's
        // cornerRadius converted from dp and its backgroundColor, with the white palette color as
        // the fallback. This replaces any border background set above.
        val background =
            ContextCompat.getDrawable(
                context!!,
                R.drawable.bg_carousel_radius
            ) as GradientDrawable
        val smallRadius = (items?.get(position) as CarouselItemModel).cornerRadius
        background.cornerRadius = Utils.convertDIPToPixels(context, smallRadius)
        val color = StringAndPathUtils.getColorOrDefault(
            context!!,
            R.color.vds_color_palette_white,
            context!!,
            items?.get(position)?.commonPropModel?.backgroundColor,
            "getColor(context,items?.\u2026vds_color_palette_white))"
        )
        background.setColor(color)
        holder.itemView.background = background

        // A tap posts the item's actionModel, together with the item view, through
        // ViewHelper.updateLiveData.
        holder.itemView.setOnClickListener {
            ViewHelper.updateLiveData(
                context!!,
                ClickLiveDataObject(holder.itemView, items!![position].actionModel)
            )
        }

    }


    /**
     * A null item list counts as empty.
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }


}
