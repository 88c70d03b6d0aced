/*
 * Builds a tile with an image above a label in a RelativeLayout, which becomes clickable only when
 * its model carries an action. applyStyle applies common styles, installs an accessibility
 * delegate that reports the tile's own class name and a "link" role description, and styles the
 * image and the label when they are present. It then either shows the arrow and sets a click
 * listener, or hides the arrow and turns clicking off. A click goes through handleTileClick, which
 * wraps the tile and the model's action in a ClickLiveDataObject and passes it to
 * ViewHelper.updateLiveData.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.pelvatix.fintech.atomic.models.molecules.FTTopImageBottomLabelTileMoleculeModel
import com.pelvatix.mvm.ftatomic.databinding.FtTopImageBottomLabelTileMoleculeBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject

class FTTopImageBottomLabelTileMoleculeView : RelativeLayout, StyleApplier<FTTopImageBottomLabelTileMoleculeModel> {

    private lateinit var binding : FtTopImageBottomLabelTileMoleculeBinding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    override fun applyStyle(model: FTTopImageBottomLabelTileMoleculeModel) {
        applyCommonStyles(model)
        // Each call installs a new delegate, which replaces any delegate set by an earlier call.
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat(){
            override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Reports the concrete tile class as the node's class name.
                info.className = this@FTTopImageBottomLabelTileMoleculeView.javaClass.name
                info.roleDescription = "link"
            }

        } )
        model.topImage?.let {
            binding.topImage.applyStyle(it)
        }
        model.bottomLabel?.let {
            binding.bottomLabel.applyStyle(it)
        }
        // Both branches set clickability and arrow visibility, so a later call with a different
        // model overwrites the values an earlier call set.
        if(model.action != null) {
            this.isClickable = true
            binding.bottomArrow.visibility = View.VISIBLE
            // The listener captures this call's model, so a click sends the action from the most
            // recent styling.
            this.setOnClickListener { view ->
                handleTileClick(this, model, view)
            }
        }
        else {
            this.isClickable = false
            binding.bottomArrow.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The tile supplies the context for ViewHelper and is recorded as the source in the
         * ClickLiveDataObject, while the model contributes only its action.
         */
        fun handleTileClick(
                view: FTTopImageBottomLabelTileMoleculeView,
                model: FTTopImageBottomLabelTileMoleculeModel,
                clickedView: View
        ) {
            ViewHelper.updateLiveData(view.context, ClickLiveDataObject(view, model.action))
        }
    }

    private fun initView(context: Context) {
        // attachToRoot is true, so the inflated children are added directly to this tile.
        binding = FtTopImageBottomLabelTileMoleculeBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
